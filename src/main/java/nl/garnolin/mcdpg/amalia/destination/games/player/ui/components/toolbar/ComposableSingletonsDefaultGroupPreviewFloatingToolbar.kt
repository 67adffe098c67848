/*
 * Holds one composable lambda in a singleton object, so the same instance rendering
 * PreviewFloatingToolbar is reused across compositions.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.runtime.Composable

/**
 * A collection of cached lambda composables.
 */
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationgamesplayeruicomponentstoolbarDefaultGroupPreviewFloatingToolbarKt {
    /**
     * Calls PreviewFloatingToolbar with no arguments.
     */
    internal val lambda_1: @Composable () -> Unit = { PreviewFloatingToolbar() }
}
