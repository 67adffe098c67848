/*
 * Builds one Showkase browser entry for each screen size category that
 * ScreenSizeCategoryPreviewProvider yields, and each entry renders PreviewVideoTile with that
 * category. The entries are indexed and collected eagerly into a list when the property is
 * initialised.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider

internal val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewVideoTile: List<ShowkaseBrowserComponent> =
    ScreenSizeCategoryPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { repetition, previewParam ->
            ShowkaseBrowserComponent(
                componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewVideoTile_0_null_$repetition",
                group = "Default Group",
                componentName = "PreviewVideoTile",
                componentKDoc = "",
                component = { PreviewVideoTile(previewParam) },
                isDefaultStyle = false,
            )
        }
        .toList()
