/*
 * Converts a game-selector deep link result into overlay host data for LegacyGameOverlayLauncher.
 */
package com.pritefen.destinations.mcdpg.game.legacy

import app.deeplink.games.DeepLinkResult

object LegacyGameOverlayMapper {
    /**
     * A selector with params keeps both its id and startParams. A genre selector keeps only its
     * id.
     */
    public fun toHostData(result: DeepLinkResult.GameLink.GameSelector): LegacyGameOverlayHostData {
        return when (result) {
            is DeepLinkResult.GameLink.GameSelector.GameSelectorWithParams -> {
                LegacyGameOverlayHostData.Game(
                    id = result.id,
                    startParams = result.startParams
                )
            }
            is DeepLinkResult.GameLink.GameSelector.GenreSelector -> {
                LegacyGameOverlayHostData.Genre(id = result.id)
            }
        }
    }
}
