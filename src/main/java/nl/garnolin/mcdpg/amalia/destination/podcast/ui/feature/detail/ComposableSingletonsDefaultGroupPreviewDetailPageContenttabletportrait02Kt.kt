/*
 * Stores a single composable lambda, reused as one instance, that invokes PreviewDetailPageContent
 * without passing any parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.Composable

public object `ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContenttabletportrait02Kt` {
  internal val lambda_1: @Composable () -> Unit = {
    PreviewDetailPageContent()
  }
}
