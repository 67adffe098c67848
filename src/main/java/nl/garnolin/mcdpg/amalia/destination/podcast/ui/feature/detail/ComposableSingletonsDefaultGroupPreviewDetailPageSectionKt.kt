/*
 * Holds one composable lambda that only calls PreviewDetailPageSection, taking and passing no
 * arguments at all.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.Composable

public object `ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageSectionKt` {
  internal val lambda_1: @Composable () -> Unit = {
    PreviewDetailPageSection()
  }
}
