package app.deeplink.games

import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

/**
 * What a games deep link resolves to: a route inside the games destination, or a game / genre
 * to open in the legacy game overlay.
 */
sealed interface DeepLinkResult {

    data class Route(val route: MCDPGGamesDestinationRoute) : DeepLinkResult

    data class GameLink(val selector: GameSelector) : DeepLinkResult {

        sealed interface GameSelector {
            data class GenreSelector(val id: String) : GameSelector

            data class GameSelectorWithParams(
                val id: String,
                val startParams: Map<String, String>,
            ) : GameSelector
        }
    }
}
