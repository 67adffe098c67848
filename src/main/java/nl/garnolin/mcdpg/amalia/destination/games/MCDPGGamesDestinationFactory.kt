/*
 * Builds games destination fragments with their starting route stored in the argument Bundle under
 * DestinationArgument.ROUTE.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.os.Bundle

import androidx.core.os.bundleOf

import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

public class MCDPGGamesDestinationFactory {
    private fun createArguments(
        route: MCDPGGamesDestinationRoute,
    ): Bundle = bundleOf(
        DestinationArgument.ROUTE to route,
    )

    /**
     * Without an explicit route, the fragment opens on Home.
     */
    public fun createDestinationFragment(
        route: MCDPGGamesDestinationRoute = MCDPGGamesDestinationRoute.Home,
    ): MCDPGGamesDestinationFragment {
        return MCDPGGamesDestinationFragment()
            .apply {
                arguments = createArguments(route)
            }
    }
}
