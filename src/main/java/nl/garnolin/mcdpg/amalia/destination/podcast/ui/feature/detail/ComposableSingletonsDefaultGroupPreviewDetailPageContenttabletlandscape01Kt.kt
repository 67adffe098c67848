/*
 * Keeps one object-held composable lambda that calls PreviewDetailPageContent, with the same body
 * as the two other holders.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.Composable

public object `ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContenttabletlandscape01Kt` {
  internal val lambda_1: @Composable () -> Unit = {
    PreviewDetailPageContent()
  }
}
