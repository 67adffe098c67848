package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData

/**
 * Preview content for the episode action bar, built only from CommonMockData, so no live episode
 * or actions are needed.
 */
internal object ComposableSingletonsPodcastEpisodeActionBarKt {
  /**
   * Action bar for the mock episode with the mock episode actions and a no-op click handler.
   */
  internal var lambda1: @Composable () -> Unit = {
    PodcastEpisodeActionBar(CommonMockData.episode, {}, CommonMockData.episodeActions)
  }
}
