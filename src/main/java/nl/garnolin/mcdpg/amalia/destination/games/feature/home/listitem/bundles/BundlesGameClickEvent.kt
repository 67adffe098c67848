/*
 * Carries which game was clicked, its position in the list and the slug of its bundle list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

internal data class BundlesGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val bundleListSlug: String,
)
