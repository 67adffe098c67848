/*
 * One recently played game option with its game id, title and icon.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class RecentlyPlayedOptionItem(
    val gameId: String,
    val title: String,
    val icon: GameIcon,
)
