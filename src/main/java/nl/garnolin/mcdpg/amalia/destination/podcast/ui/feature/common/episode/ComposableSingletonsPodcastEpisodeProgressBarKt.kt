package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

/**
 * Preview content for the progress bar, taking its episode from the home mock data rather than
 * CommonMockData.
 */
internal object ComposableSingletonsPodcastEpisodeProgressBarKt {
  /**
   * Progress bar for the mock home episode.
   *
   * @see PodcastEpisodeProgressBar
   */
  internal var lambda1: @Composable () -> Unit = {
    PodcastEpisodeProgressBar(PodcastHomeMockData.episode)
  }
}
