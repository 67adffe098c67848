/*
 * Wraps a call to PreviewBlurredAlbumArt in one stored composable lambda that all callers share.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable

internal object `ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewBlurredAlbumArtKt` {
    internal val lambda_1: @Composable () -> Unit = {
        PreviewBlurredAlbumArt()
    }
}
