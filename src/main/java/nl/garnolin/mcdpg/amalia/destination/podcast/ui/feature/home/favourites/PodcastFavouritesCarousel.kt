/*
 * Adds a favourites section to a lazy vertical list as a single item: a section title above a
 * horizontally scrolling row of album tiles, one tile per favourite. Each favourite is mapped into
 * a PodcastAlbum for display, and tapping a tile sends a FavouriteClick action with that favourite
 * and its position to the caller's onEvent. A skeleton flag is applied to both the title and every
 * tile. The preview composable renders the section from mock data inside a LazyColumn for a given
 * theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album.PodcastAlbumTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
fun PreviewPodcastAlbumCarousel(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PreviewRoot(themeType) {
        LazyColumn {
            // The with block puts the mock data's members in scope, so favourites below comes from
            // PodcastHomeMockData.
            with(PodcastHomeMockData) {
                PodcastSeriesFavouritesCarousel(
                    section = favourites,
                    itemSpacing = 10.dp,
                    horizontalPadding = 10.dp,
                    onEvent = {}
                )
            }
        }
    }
}

/**
 * Being a LazyListScope extension, this can only be called from lazy list content such as a
 * LazyColumn builder, where it adds exactly one item.
 */
internal fun LazyListScope.PodcastSeriesFavouritesCarousel(
    section: PodcastHomeSection.Favourites,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onEvent: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // The title and the row share one item, so they scroll vertically as a single unit.
    item {
        // A null section title falls back to the localized default favourites string.
        SectionTitle(
            title = section.title ?: provideString(StringKey.Destination.Podcast.Home.Favourites),
            showAsSkeleton,
            modifier = Modifier.padding(horizontal = horizontalPadding),
        )
        // Content padding, rather than a padding modifier, insets the first and last tiles while
        // still letting tiles scroll through the padded edges.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // The index is the favourite's position in section.items and is passed along with the
            // click action.
            itemsIndexed(section.items) { index, favourite ->
                PodcastAlbumTile(
                    podcastAlbum = PodcastAlbum(
                        id = favourite.id,
                        name = favourite.name,
                        episodeCountText = favourite.episodeCount?.let {
                            // A null episode count gives an empty string through orEmpty, so the
                            // tile shows no count text.
                            provideString(StringKey.Destination.Podcast.Common.EpisodeNumber(it))
                        }.orEmpty(),
                        imageUrl = favourite.imageUrl,
                    ),
                    onClick = { onEvent(PodcastHomeAction.FavouriteClick(favourite, index)) },
                    modifier = Modifier
                        .skeleton(isVisible = showAsSkeleton)
                        .width(PodcastHomeDefaults.albumWidth),
                )
            }
        }
    }
}
