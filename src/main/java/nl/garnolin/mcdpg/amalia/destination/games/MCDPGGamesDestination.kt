/*
 * Composable entry point that forwards the route and finish callback to Root.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

@Composable
internal fun MCDPGGamesDestination(
    route: MCDPGGamesDestinationRoute,
    onFinish: () -> Unit,
) {
    Root(
        route = route,
        onFinish = onFinish,
    )
}
