/*
 * Turns each incoming route into the navigation state to start from, with Home at the root of
 * every stack. Most routes put their own screen directly above Home and carry no overlay.
 * Production routes differ: only Home goes into the stack, and the route id becomes a
 * ProductionOverlay instead. OverlayUpdate can then report Opening when this result is compared
 * with an earlier state that had no overlay. Because this when is an expression with no else
 * branch, it compiles only if these branches cover every route type.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

internal object RouteBackstackGenerator {
    fun createBackstack(route: MCDPGVideoDestinationRoute): NavAction =
        when (route) {
            is MCDPGVideoDestinationRoute.Home -> toNavAction(listOf(NavigationDestination.Home))

            // Show
            is MCDPGVideoDestinationRoute.Show -> toNavAction(
                listOf(
                    // Route backstack
                    NavigationDestination.Home,
                    NavigationDestination.Show(route.id)
                )
            )

            // Video
            is MCDPGVideoDestinationRoute.Production -> NavAction(
                listOf(
                    // Route backstack
                    NavigationDestination.Home,
                ),
                // Production overlay
                ProductionOverlay(route.id)
            )
            is MCDPGVideoDestinationRoute.Playlist -> toNavAction(
                listOf(
                    // Route backstack
                    NavigationDestination.Home,
                    NavigationDestination.Playlist(route.id)
                )
            )
            is MCDPGVideoDestinationRoute.Segment -> toNavAction(
                listOf(
                    // Route backstack
                    NavigationDestination.Home,
                    NavigationDestination.Segment(route.id)
                )
            )
            is MCDPGVideoDestinationRoute.Keyword -> toNavAction(
                listOf(
                    // Route backstack
                    NavigationDestination.Home,
                    NavigationDestination.Keyword(route.id)
                )
            )

            // Shows
            is MCDPGVideoDestinationRoute.Shows -> toNavAction(
                listOf(
                    // Route backstack
                    NavigationDestination.Home,
                    NavigationDestination.Shows
                )
            )
        }

    /**
     * Every branch except Production goes through here, so its overlay is null. Compared with a
     * previous state that had an overlay, OverlayUpdate reports Closing.
     */
    private fun toNavAction(list: List<NavigationDestination>) = NavAction(list, null)
}
