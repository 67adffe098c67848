package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.runtime.Composable

/**
 * Preview of the following:
 *
 * - [PreviewVideoDestinationToolbar]
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationToolbarKt {
    /**
     * Preview of the following:
     *
     * - [PreviewVideoDestinationToolbar]
     */
    internal var lambda_1: @Composable () -> Unit = {
        PreviewVideoDestinationToolbar()
    }
}
