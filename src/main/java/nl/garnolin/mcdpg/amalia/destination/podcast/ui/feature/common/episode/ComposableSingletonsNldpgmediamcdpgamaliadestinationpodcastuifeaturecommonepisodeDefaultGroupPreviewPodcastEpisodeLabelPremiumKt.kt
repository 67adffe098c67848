package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

/**
 * Default preview group for the podcast episode Premium label.
 *
 * @see PreviewPodcastEpisodeLabelPremium
 */
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeLabelPremiumKt {
  /**
   * Renders [PreviewPodcastEpisodeLabelPremium].
   */
  internal var lambda1: @Composable () -> Unit = {
    PreviewPodcastEpisodeLabelPremium()
  }
}
