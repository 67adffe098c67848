package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

/**
 * Default preview group for the podcast episode prebuilt subtitle label.
 *
 * @see PreviewPodcastEpisodeLabelPrebuiltSubtitle
 */
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeLabelPrebuiltSubtitleKt {
  /**
   * Renders [PreviewPodcastEpisodeLabelPrebuiltSubtitle].
   */
  internal var lambda1: @Composable () -> Unit = {
    PreviewPodcastEpisodeLabelPrebuiltSubtitle()
  }
}
