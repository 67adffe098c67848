/*
 * Adds placeholder rows to a lazy list: one hero followed by a run of episodes, built from blank
 * fields and shared generated text. Each row goes through DetailPageSection with showAsSkeleton
 * set, bookmarking off and an empty action handler.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.skeleton

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailPageSection

/**
 * count sets how many episode rows follow the hero, so the default of 10 gives 11 items and 0
 * leaves only the hero; a negative count makes List throw.
 */
internal fun LazyListScope.DetailPageSkeleton(
    contentWidthFraction: Float,
    isTablet: Boolean,
    count: Int = 10
) {
    // The same placeholder text is shared by the hero and every episode.
    val placeholderText = AmaliaLoremIpsumTextGenerator.generate(9999)
    val hero = DetailPageItem.Hero("", "", placeholderText, "", "", "", null, true)
    val episode =
        PodcastEpisode(
            "",
            "",
            "",
            "",
            placeholderText,
            null,
            null,
            0L,
            0L,
            false,
            false,
            true,
            PodcastEpisode.Usage.MISC
        )
    // Every Episode wraps the same episode instance, so the rows differ only by position.
    val list = listOf(hero) + List(count) { DetailPageItem.Episode(episode) }

    items(items = list) { detailPageItem ->
        DetailPageSection(
            item = detailPageItem,
            favouritesParameters = FavouritesParameters.EMPTY,
            isBookmarkingEnabled = false,
            isTablet = isTablet,
            contentWidthFraction = contentWidthFraction,
            onAction = {},
            showAsSkeleton = true
        )
    }
}
