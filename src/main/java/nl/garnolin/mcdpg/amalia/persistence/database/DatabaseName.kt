/*
 * Holds the fixed database names for media, bookmarks, favourites, recently played games, game
 * progress state and game destinations.
 */
package nl.garnolin.mcdpg.amalia.persistence.database

object DatabaseName {
    const val media = "AmaliaDatabase"
    const val bookmark = "AmaliaBookmarkDatabase"
    const val mediaFavourites = "AmaliaFavouritesDatabase"
    const val recentlyPlayedGame = "AmaliaRecentlyPlayedGameDatabase"
    const val gameProgressState = "AmaliaGameProgressStateDatabase"
    const val gamesDestination = "AmaliaGamesDestinationDatabase"
}
