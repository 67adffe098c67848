/*
 * Opens the game overlay activity for a given host data value. It reads the user id once, then
 * asks the overlay factory for an intent built from a game or genre overlay id and starts it with
 * the given context.
 */
package com.pritefen.destinations.mcdpg.game.legacy

import android.content.Context
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId

object LegacyGameOverlayLauncher {

    fun launch(
        context: Context,
        data: LegacyGameOverlayHostData,
        gigyaUserIdProvider: () -> String,
    ) {
        // The user id is fetched right before the overlay intent is created.
        val userId = gigyaUserIdProvider.invoke()

        // The when covers both LegacyGameOverlayHostData subtypes. Only Game forwards parameters.
        // Genre has none to give, so it passes an empty deeplinkParams map.
        when (data) {
            is LegacyGameOverlayHostData.Game -> {
                val intent = MCDPGGameOverlayFactory.create(
                    context,
                    MCDPGGameOverlayId.Game(data.id),
                    userId,
                    data.startParams
                )
                context.startActivity(intent)
            }

            is LegacyGameOverlayHostData.Genre -> {
                val intent = MCDPGGameOverlayFactory.create(
                    context,
                    MCDPGGameOverlayId.Genre(data.id),
                    userId,
                    deeplinkParams = emptyMap()
                )
                context.startActivity(intent)
            }
        }

    }
}
