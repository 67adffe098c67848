/*
 * Pairs the stack of destinations to show with an optional production overlay on top of them.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

data class NavAction(
    val destinations: List<NavigationDestination>,
    val production: ProductionOverlay?
) {
    companion object {
        val empty: NavAction = NavAction(emptyList(), null)
    }
}
