/*
 * Holds one composable lambda that only renders PreviewFloatingToolbar, so callers can share one
 * instance.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

public object ComposableSingletonsNldpgmediamcdpgamaliagameoverlayuicomponentsDefaultGroupPreviewFloatingToolbar {
    internal var lambda_1: @Composable () -> Unit = {
        PreviewFloatingToolbar()
    }
}
