/*
 * Builds a list of PreviewFeaturedSwimlaneSingleItem entries, one per Boolean the provider yields.
 * Each entry pairs the value with its index, and the key ends in that index so entries stay
 * distinct. toList builds every entry eagerly when the property is initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value supplied by BooleanPreviewProvider.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomefeaturedDefaultGroupPreviewFeaturedSwimlaneSingleItem: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { i, isVisible ->
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured_null_DefaultGroup_PreviewFeaturedSwimlaneSingleItem_0_null_$i",
        "Default Group",
        "PreviewFeaturedSwimlaneSingleItem",
        "",
        {
            // The lambda captures this iteration's isVisible and reads it each time the entry
            // renders. If the provider yields false then true, entries _0 and _1 render with false
            // and true.
            PreviewFeaturedSwimlaneSingleItem(isVisible)
        },
        null,
        false
    )
}.toList()
