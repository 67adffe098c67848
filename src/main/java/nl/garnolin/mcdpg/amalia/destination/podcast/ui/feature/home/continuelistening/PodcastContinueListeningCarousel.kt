/*
 * Adds a continue-listening section to a lazy list as one item holding an optional title above a
 * horizontal row of episode tiles. Each tile turns play, description, bookmark and reset-progress
 * taps into PodcastHomeAction values and passes them to onAction. The showAsSkeleton flag reaches
 * both the title and every tile.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection.ContinueListening
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.EpisodeDescriptionClick
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.EpisodePlay
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.ResetEpisodeProgress
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.ToggleEpisodeBookmark
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * As a LazyListScope extension this must be called from a lazy list's content block, and each call
 * adds exactly one item. The same horizontalPadding is applied to the title as padding and to the
 * row as contentPadding, so the first tile lines up with the title while tiles still scroll to the
 * screen edge.
 */
fun LazyListScope.PodcastContinueListeningCarousel(
    section: ContinueListening,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false
) {
    // Title and row share one item, so they scroll vertically as a unit.
    item {
        // Optional section Title.
        section.title?.let {
            // When section.title is null, no title is drawn but the row is still shown.
            SectionTitle(
                title = it,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.padding(horizontal = horizontalPadding)
            )
        }

        // Carousel content.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            contentPadding = PaddingValues(horizontal = horizontalPadding)
        ) {
            // The index is the episode's position in section.items and is sent with EpisodePlay.
            // Every tile gets the fixed PodcastHomeDefaults.episodeWidth. An empty items list
            // gives an empty row under the title.
            itemsIndexed(section.items) { index, episode ->
                PodcastEpisodeTile(
                    modifier = Modifier
                        .width(PodcastHomeDefaults.episodeWidth)
                        .skeleton(
                            isVisible = showAsSkeleton
                        ),
                    podcastEpisode = episode,
                    onPlayClick = { onAction.invoke(EpisodePlay(episode = episode, index = index)) },
                    onDescriptionClick = { onAction.invoke(EpisodeDescriptionClick(episode = episode)) },
                    actions = listOfNotNull(
                        if (isBookmarkingEnabled) PodcastEpisodeAction.ToggleBookmark(episode.hasProgress.not()) {
                            // This action is built only when isBookmarkingEnabled is true.
                            // Otherwise listOfNotNull drops the null, which leaves ResetProgress
                            // as the tile's only action.
                            onAction.invoke(
                                ToggleEpisodeBookmark(
                                    episode
                                )
                            )
                        } else null,
                        PodcastEpisodeAction.ResetProgress { onAction.invoke(ResetEpisodeProgress(episode)) }
                    )
                )
            }
        }
    }
}

/**
 * Preview entry that applies the given theme type through PreviewRoot.
 */
@Composable
fun PreviewPodcastEpisodeCarousel(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType = themeType) {
    }
}
