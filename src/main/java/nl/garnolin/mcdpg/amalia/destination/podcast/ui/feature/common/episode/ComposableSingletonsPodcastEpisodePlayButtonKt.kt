package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Preview content for the podcast play/pause button.
 *
 * @see PodcastEpisodePlayButton
 */
internal object ComposableSingletonsPodcastEpisodePlayButtonKt {
  /**
   * Play button of 100dp width with a no-op click handler.
   */
  internal var lambda1: @Composable () -> Unit = {
    PodcastEpisodePlayButton({}, Modifier.width(100.dp))
  }
}
