/*
 * Builds the list of Showkase browser entries for PreviewSelectListCarousel by walking, in order,
 * every value BooleanPreviewProvider yields and pairing it with its position. The list is computed
 * once, when this top-level property is first initialised, and the trailing index in each id keeps
 * the entries' ids distinct.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.selectcarousel

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of the boolean preview parameter.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomeplaylistsselectcarouselDefaultGroupPreviewSelectListCarousel =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, value ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.selectcarousel_null_DefaultGroup_PreviewSelectListCarousel_0_null_$index",
            "Default Group",
            "PreviewSelectListCarousel",
            "",
            {
                // Each lambda captures its own value, so the entry with index 0 renders the
                // preview with the provider's first boolean.
                PreviewSelectListCarousel(value)
            },
            null,
            false,
        )
    }.toList()
