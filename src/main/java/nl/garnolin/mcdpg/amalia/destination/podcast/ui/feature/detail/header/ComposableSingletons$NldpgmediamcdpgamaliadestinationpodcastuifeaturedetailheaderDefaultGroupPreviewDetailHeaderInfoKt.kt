/*
 * Holds one stored composable lambda that invokes PreviewDetailHeaderInfo, and every reader shares
 * that same lambda object.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable

internal object `ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewDetailHeaderInfoKt` {
    internal val lambda_1: @Composable () -> Unit = {
        PreviewDetailHeaderInfo()
    }
}
