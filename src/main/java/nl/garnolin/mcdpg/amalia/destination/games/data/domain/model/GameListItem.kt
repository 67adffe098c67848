/*
 * Summarises one game for lists: its id, title, subtitle and icon.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameListItem(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: GameIcon,
)
