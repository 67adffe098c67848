/*
 * Builds one Showkase browser entry for each value that BooleanPreviewProvider yields, and each
 * entry renders PreviewVideoSquare with its own value. The sequence is mapped with an index and
 * collected eagerly into a list when the property is initialised.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

internal val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewVideoSquare: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { repetition, previewParam ->
            ShowkaseBrowserComponent(
                componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewVideoSquare_0_null_$repetition",
                group = "Default Group",
                componentName = "PreviewVideoSquare",
                componentKDoc = "",
                component = { PreviewVideoSquare(previewParam) },
                isDefaultStyle = false,
            )
        }
        .toList()
