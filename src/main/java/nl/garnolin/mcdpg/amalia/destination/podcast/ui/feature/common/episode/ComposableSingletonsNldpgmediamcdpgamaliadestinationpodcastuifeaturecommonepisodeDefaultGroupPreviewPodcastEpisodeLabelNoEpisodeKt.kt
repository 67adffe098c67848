package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

/**
 * Default preview group for the podcast episode label without an episode.
 *
 * @see PreviewPodcastEpisodeLabelNoEpisode
 */
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeLabelNoEpisodeKt {
  /**
   * Renders [PreviewPodcastEpisodeLabelNoEpisode].
   */
  internal var lambda1: @Composable () -> Unit = {
    PreviewPodcastEpisodeLabelNoEpisode()
  }
}
