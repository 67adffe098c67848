/*
 * Holds one composable lambda in a singleton object, so the same instance rendering ToolbarPreview
 * is reused across compositions.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.runtime.Composable

/**
 * A collection of cached lambda composables.
 */
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationgamesplayeruicomponentstoolbarDefaultGroupToolbarPreviewKt {
    /**
     * Calls ToolbarPreview with no arguments.
     */
    internal val lambda_1: @Composable () -> Unit = { ToolbarPreview() }
}
