package nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed

/**
 * The smallest size is the default.
 * Add more sizes as necessary.
 */
enum class RecentlyPlayedGridSize(val gridCells: Int) {
    /**
     * Each size maps to a fixed number of grid cells.
     */
    Default(gridCells = 2),
    Large(gridCells = 4),
}
