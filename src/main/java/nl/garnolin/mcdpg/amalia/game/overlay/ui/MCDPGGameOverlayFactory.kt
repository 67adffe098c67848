/*
 * Builds the Intent that opens the game overlay by wrapping the game or genre id, an optional
 * deeplink and its parameters in one InitGameOverlayConfig for GameIdResolverActivity.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig

object MCDPGGameOverlayFactory {

    fun create(
        context: Context,
        id: MCDPGGameOverlayId,
        deeplink: String?,
        deeplinkParams: Map<String, String>
    ): Intent {
        return GameIdResolverActivity.newIntent(
            context,
            InitGameOverlayConfig(id, deeplink, deeplinkParams)
        )
    }
}
