/*
 * Carries a clicked recently played game's id and its list position.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.recentlyplayed

data class RecentlyPlayedGameClickEvent(
    val gameId: String,
    val indexInList: Int,
)
