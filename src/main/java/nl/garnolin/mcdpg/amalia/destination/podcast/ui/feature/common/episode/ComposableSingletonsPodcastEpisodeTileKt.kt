package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * Preview content for the episode tile, pairing the home mock episode with the common mock
 * actions; both click handlers are no-ops.
 */
internal object ComposableSingletonsPodcastEpisodeTileKt {
  /**
   * Tile for the mock home episode with the mock episode actions and no-op click handlers.
   *
   * @see PodcastEpisodeTile
   */
  internal var lambda1: @Composable () -> Unit = {
    PodcastEpisodeTile(PodcastHomeMockData.episode, {}, {}, CommonMockData.episodeActions)
  }
}
