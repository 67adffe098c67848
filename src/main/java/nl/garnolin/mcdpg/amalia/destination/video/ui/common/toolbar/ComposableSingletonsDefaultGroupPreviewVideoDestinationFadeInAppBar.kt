package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.runtime.Composable

/**
 * Preview of the following:
 *
 * - [PreviewVideoDestinationFadeInAppBar]
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationFadeInAppBarKt {
    /**
     * Preview of the following:
     *
     * - [PreviewVideoDestinationFadeInAppBar]
     */
    internal var lambda_1: @Composable () -> Unit = {
        PreviewVideoDestinationFadeInAppBar()
    }
}
