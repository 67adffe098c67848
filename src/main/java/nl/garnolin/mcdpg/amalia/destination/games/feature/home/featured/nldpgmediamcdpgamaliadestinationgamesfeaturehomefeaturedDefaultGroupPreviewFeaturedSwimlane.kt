/*
 * Builds a list of PreviewFeaturedSwimlane entries, one per Boolean the provider yields, paired
 * with its position. The position is appended to each entry key, so entries for different values
 * get distinct keys. toList builds the whole list eagerly when the property is initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value supplied by BooleanPreviewProvider.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomefeaturedDefaultGroupPreviewFeaturedSwimlane: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { i, isVisible ->
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured_null_DefaultGroup_PreviewFeaturedSwimlane_0_null_$i",
        "Default Group",
        "PreviewFeaturedSwimlane",
        "",
        {
            // Each entry's lambda captures its own isVisible. If the provider yields false then
            // true, entry _0 renders with false and entry _1 with true.
            PreviewFeaturedSwimlane(isVisible)
        },
        null,
        false
    )
}.toList()
