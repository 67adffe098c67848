/*
 * Holds one composable lambda that draws PreviewPodcastEpisodeProgressBar; since it is a var,
 * reassigning it changes what later callers render.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturecommonepisodeDefaultGroupPreviewPodcastEpisodeProgressBarKt {
  /**
   * Renders [PreviewPodcastEpisodeProgressBar].
   */
  internal var lambda1: @Composable () -> Unit = {
    PreviewPodcastEpisodeProgressBar()
  }
}
