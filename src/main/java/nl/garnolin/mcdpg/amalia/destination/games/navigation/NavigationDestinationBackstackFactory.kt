/*
 * Turns a games destination route into a NavAction: a starting backstack, plus game player data
 * when the route's id carries a publication. Two private buildNav overloads, picked by argument
 * type, do the mapping.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

// Converts the games destination route to a backstack of NavigationDestinations and optional game player data
class NavigationDestinationBackstackFactory {

    /**
     * FromHome puts Home under Details so that back returns to Home, while Standalone leaves
     * Details alone, so back from it leaves the games destination.
     */
    fun createBackstack(route: MCDPGGamesDestinationRoute): NavAction = when (route) {
        is MCDPGGamesDestinationRoute.Home -> NavAction(listOf(NavigationDestination.Home), null)

        is MCDPGGamesDestinationRoute.Details.FromHome -> NavAction(
            listOf(NavigationDestination.Home, buildNav(route.id)),
            route.id.publication?.let { buildNav(it) }
        )

        is MCDPGGamesDestinationRoute.Details.Standalone -> NavAction(
            listOf(buildNav(route.id)),
            route.id.publication?.let { buildNav(it) }
        )
    }

    /**
     * A null variantId gives Variant.Default, and any non-null variantId is wrapped in
     * Variant.Custom.
     */
    private fun buildNav(id: MCDPGGamesDestinationRoute.Details.Id): NavigationDestination.Details = NavigationDestination.Details(
        gameId = id.gameId,
        variant = id.variantId?.let(NavigationDestination.Details.Variant::Custom)
            ?: NavigationDestination.Details.Variant.Default
    )

    private fun buildNav(publication: MCDPGGamesDestinationRoute.Details.Id.Publication) = GamePlayerHostData(
        publicationId = publication.publicationId,
        startParams = publication.startParams,
    )
}
