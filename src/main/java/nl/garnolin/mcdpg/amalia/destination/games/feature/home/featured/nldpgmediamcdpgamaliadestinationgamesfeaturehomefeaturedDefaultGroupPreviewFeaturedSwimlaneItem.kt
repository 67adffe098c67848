/*
 * Builds a list of PreviewFeaturedSwimlaneItem entries, one per Boolean the provider yields. Each
 * value's index becomes the key suffix, so no two entries share a key. The list is built eagerly
 * through toList when the property is initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value supplied by BooleanPreviewProvider.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomefeaturedDefaultGroupPreviewFeaturedSwimlaneItem: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { i, isVisible ->
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured_null_DefaultGroup_PreviewFeaturedSwimlaneItem_0_null_$i",
        "Default Group",
        "PreviewFeaturedSwimlaneItem",
        "",
        {
            // The lambda runs only when the entry is rendered, and it uses the isVisible bound to
            // this entry. If the provider yields false then true, key _0 shows false and key _1
            // shows true.
            PreviewFeaturedSwimlaneItem(isVisible)
        },
        null,
        false
    )
}.toList()
