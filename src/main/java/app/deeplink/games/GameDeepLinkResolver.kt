/*
 * Reads a deep link from a Bundle under the given key and resolves it into a start route plus
 * optional legacy overlay data.
 */
package app.deeplink.games

import android.os.Bundle
import com.pritefen.destinations.mcdpg.game.legacy.LegacyGameOverlayHostData
import com.pritefen.destinations.mcdpg.game.legacy.LegacyGameOverlayMapper
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

class GameDeepLinkResolver {
    fun resolve(bundle: Bundle?, deeplinkKey: String): State {
        // A missing bundle, a missing key or a link that parse rejects all fall back to the Home
        // route.
        val result = bundle?.getString(deeplinkKey)
            ?.let { DeepLinkParser().parse(it) }
            ?: DeepLinkResult.Route(MCDPGGamesDestinationRoute.Home)
        // Selector links open Home and carry overlay host data mapped from their selector. Route
        // links carry no overlay data.
        return State(
            when (result) {
                is DeepLinkResult.Route -> result.route
                is DeepLinkResult.GameLink -> MCDPGGamesDestinationRoute.Home
            },
            when (result) {
                is DeepLinkResult.Route -> null
                is DeepLinkResult.GameLink -> LegacyGameOverlayMapper.toHostData(result.selector)
            },
        )
    }

    data class State(
        val route: MCDPGGamesDestinationRoute,
        val legacyGameOverlayHostData: LegacyGameOverlayHostData?,
    )
}
