/*
 * Keeps a single stored composable lambda that calls PreviewDetailHeaderDescriptionText, so
 * callers reuse one instance instead of building a new one.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable

internal object `ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewDetailHeaderDescriptionTextKt` {
    internal val lambda_1: @Composable () -> Unit = {
        PreviewDetailHeaderDescriptionText()
    }
}
