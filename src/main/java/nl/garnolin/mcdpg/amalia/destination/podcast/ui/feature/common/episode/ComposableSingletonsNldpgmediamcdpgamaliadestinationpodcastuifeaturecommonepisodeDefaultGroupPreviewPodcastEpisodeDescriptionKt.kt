package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

/**
 * Default preview group for the podcast episode description.
 *
 * @see PreviewPodcastEpisodeDescription
 */
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeDescriptionKt {
  /**
   * Renders [PreviewPodcastEpisodeDescription].
   */
  internal var lambda1: @Composable () -> Unit = {
    PreviewPodcastEpisodeDescription()
  }
}
