package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData

/**
 * Preview content for the episode description; the empty lambda means clicks do nothing.
 */
internal object ComposableSingletonsPodcastEpisodeDescriptionKt {
  /**
   * Description of the mock episode with a no-op click handler.
   */
  internal var lambda1: @Composable () -> Unit = {
    PodcastEpisodeDescription(CommonMockData.episode, {})
  }
}
