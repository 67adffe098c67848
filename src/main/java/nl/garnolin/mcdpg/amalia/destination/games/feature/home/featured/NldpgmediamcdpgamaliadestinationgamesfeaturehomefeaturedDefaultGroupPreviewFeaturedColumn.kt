/*
 * Registers PreviewFeaturedColumn with the Showkase browser, one entry for each value that
 * BooleanPreviewProvider yields.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * The sequence index is appended to componentKey so the entries stay distinct, and each entry's
 * lambda passes its own Boolean into the preview. For example, the first value gets a key ending
 * in _0.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturehomefeaturedDefaultGroupPreviewFeaturedColumn: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values
    .iterator()
    .asSequence()
    .mapIndexed { index, previewParam -> ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured_null_DefaultGroup_PreviewFeaturedColumn_0_null_$index",
        group = "Default Group",
        componentName = "PreviewFeaturedColumn",
        componentKDoc = "",
        component = {
            PreviewFeaturedColumn(previewParam)
        },
        isDefaultStyle = false
    ) }
    .toList()
