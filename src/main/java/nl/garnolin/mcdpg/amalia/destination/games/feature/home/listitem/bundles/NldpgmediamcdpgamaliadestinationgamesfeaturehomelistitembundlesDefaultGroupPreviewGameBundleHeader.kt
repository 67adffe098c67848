/*
 * Registers the PreviewGameBundleHeader composable with the Showkase browser under "Default
 * Group", once for each value that BooleanPreviewProvider yields. The values are walked in order
 * and each is passed straight to the preview, so each entry shows the header in one state. The id
 * of each entry ends in that value's index, which keeps the ids of the entries distinct.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview entry per value supplied by the parameter provider.
internal val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitembundlesDefaultGroupPreviewGameBundleHeader: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles_null_DefaultGroup_PreviewGameBundleHeader_0_null_$index",
            "Default Group",
            "PreviewGameBundleHeader",
            "",
            @Composable {
                PreviewGameBundleHeader(
                    previewParam,
                )
            },
            null,
            false,
        )
    }.toList()
