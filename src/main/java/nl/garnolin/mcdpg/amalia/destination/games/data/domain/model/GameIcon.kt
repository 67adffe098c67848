/*
 * Holds an icon's image source string and its alternative text.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameIcon(
    val src: String,
    val alt: String,
)
