/*
 * Pairs a game's title and introduction text with its icon.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameInformation(
    val title: String,
    val introduction: String,
    val icon: GameIcon,
)
