/*
 * Holds one composable lambda that only renders ToolbarPreview, so callers can share one instance.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

public object ComposableSingletonsNldpgmediamcdpgamaliagameoverlayuicomponentsDefaultGroupToolbarPreview {
    internal var lambda_1: @Composable () -> Unit = {
        ToolbarPreview()
    }
}
