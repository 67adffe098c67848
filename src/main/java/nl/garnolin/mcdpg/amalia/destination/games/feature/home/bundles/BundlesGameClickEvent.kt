package nl.garnolin.mcdpg.amalia.destination.games.feature.home.bundles

/**
 * Identifies a click by game id, its position in the bundle's list, and the bundle slug.
 */
internal data class BundlesGameClickEvent(
    /**
     * The id of the game that was clicked.
     */
    val gameId: String,

    /**
     * The index of the item within the bundle's list of games.
     */
    val indexInList: Int,

    /**
     * The slug of the bundle that the click occurred in.
     */
    val bundleListSlug: String,
)
