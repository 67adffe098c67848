/*
 * Holds one stored parameterless composable lambda whose only work is calling
 * PreviewDetailPageContent with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.Composable

public object `ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContentphone0Kt` {
  internal val lambda_1: @Composable () -> Unit = {
    PreviewDetailPageContent()
  }
}
