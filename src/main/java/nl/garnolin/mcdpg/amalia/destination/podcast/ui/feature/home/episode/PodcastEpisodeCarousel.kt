/*
 * Adds an episode section to a lazy list as one list item holding an optional title and a
 * horizontally scrolling row of episode tiles. Each tile's play, description and bookmark events
 * are turned into home actions and sent through the single onAction callback. The skeleton flag
 * goes to the title and to every tile. The preview shows the section inside a LazyColumn with mock
 * data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode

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

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * As a LazyListScope extension it must be called from a lazy list builder, not as a standalone
 * composable, and it adds exactly one item whatever the episode count, so an empty items list
 * still yields an item.
 */
fun LazyListScope.PodcastEpisodeCarousel(
    section: PodcastHomeSection.EpisodeList,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // Putting the title and row in one item keeps them together, and the nested LazyRow is allowed
    // because it scrolls across the column's direction.
    item {
        // Section title, if exists
        section.title?.let { title ->
            SectionTitle(
                title = title,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.padding(horizontal = horizontalPadding),
            )
        }

        // Horizontal list
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // The index goes with the play action so the receiver knows the tile's position, e.g.
            // the third tile sends EpisodePlay with index 2.
            itemsIndexed(section.items) { index, episode ->
                val actions = listOfNotNull(
                    PodcastEpisodeAction.ToggleBookmark(
                        hasDedicatedButton = true,
                        onToggle = { onAction(PodcastHomeAction.ToggleEpisodeBookmark(episode)) },
                    ).takeIf { isBookmarkingEnabled },
                )

                // Tile
                val tileModifier = Modifier
                    .width(PodcastHomeDefaults.episodeWidth)
                    .skeleton(isVisible = showAsSkeleton)
                // Every tile has the same fixed width from PodcastHomeDefaults, so the row's
                // scroll length grows with the episode count.
                PodcastEpisodeTile(
                    podcastEpisode = episode,
                    onPlayClick = { onAction(PodcastHomeAction.EpisodePlay(episode, index)) },
                    onDescriptionClick = { onAction(PodcastHomeAction.EpisodeDescriptionClick(episode)) },
                    actions = actions,
                    modifier = tileModifier,
                )
            }
        }
    }
}

@Composable
fun PreviewPodcastEpisodeCarousel(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType = themeType) {
        // The LazyColumn supplies the LazyListScope the carousel needs, and the preview's onAction
        // ignores every event.
        LazyColumn {
            PodcastEpisodeCarousel(
                section = PodcastHomeMockData.episodeList,
                itemSpacing = PodcastHomeDefaults.itemSpacing,
                horizontalPadding = PodcastHomeDefaults.horizontalPadding,
                isBookmarkingEnabled = true,
                onAction = {},
            )
        }
    }
}
