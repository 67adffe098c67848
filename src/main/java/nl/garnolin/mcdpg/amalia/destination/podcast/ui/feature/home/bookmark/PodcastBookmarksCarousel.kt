/*
 * Adds a bookmarks section to a lazy list: a single list item holding a section title, with a
 * trailing button that opens the bookmarks, followed by a horizontally scrolling row of episode
 * tiles. Every tile interaction becomes a PodcastHomeAction passed to the one onAction callback,
 * so the caller decides what play, description, bookmark toggle and open-bookmarks do. The
 * skeleton flag is forwarded to the title and each tile. A preview composable renders only an
 * empty PreviewRoot for a given theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
internal fun PreviewPodcastEpisodeCarousel(
    themeType: MCDPGPodcastDestinationThemeType
) {
    // The content lambda is empty, so the preview shows only what PreviewRoot draws by itself.
    PreviewRoot(themeType = themeType) {}
}

/**
 * As a LazyListScope extension it must be called from a lazy list builder, where it adds exactly
 * one item.
 */
internal fun LazyListScope.PodcastBookmarksCarousel(
    section: PodcastHomeSection.Bookmarks,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false
) {
    // Title and row share one item, so they scroll together in the parent list.
    item {
        SectionTitle(
            title = section.title.orEmpty(),
            modifier = Modifier.padding(horizontal = horizontalPadding),
            trailing = { OpenBookmarksButton({ onAction(PodcastHomeAction.OpenBookmarks) }, Modifier.fillMaxHeight()) },
            showAsSkeleton = showAsSkeleton
        )

        // Using contentPadding rather than a padding modifier insets the first and last tiles
        // while letting tiles scroll to the row's full width.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            modifier = Modifier.fillMaxWidth()
        ) {
            // The index is the position in section.items, so tapping play on the third tile sends
            // EpisodePlay with index 2.
            itemsIndexed(
                section.items
            ) { index, item ->
                PodcastEpisodeTile(
                    podcastEpisode = item,
                    onPlayClick = {
                        onAction(PodcastHomeAction.EpisodePlay(item, index))
                    },
                    onDescriptionClick = {
                        onAction(PodcastHomeAction.EpisodeDescriptionClick(item))
                    },
                    actions = listOfNotNull(
                        if (isBookmarkingEnabled) {
                            PodcastEpisodeAction.ToggleBookmark(
                                hasDedicatedButton = false,
                                onToggle = {
                                    onAction(PodcastHomeAction.ToggleEpisodeBookmark(episode = item))
                                }
                            )
                        } else {
                            // listOfNotNull drops this null, so tiles get an empty actions list
                            // when bookmarking is disabled.
                            null
                        }
                    ),
                    modifier = Modifier
                        .width(PodcastHomeDefaults.episodeWidth)
                        .skeleton(isVisible = showAsSkeleton)
                )
            }
        }
    }
}
