/*
 * Holds one game publication decoded by kotlinx.serialization; each field, including the nested
 * display options, must be present in the payload.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class GamePublicationItemDto(
    val publicationId: String,
    val name: String,
    val icon: GameIconDto,
    val largeIcon: GameIconDto,
    val displayOptions: DisplayOptions,
) {
    /**
     * Needs its own annotation so displayOptions can be decoded as a nested object.
     */
    @Serializable
    data class DisplayOptions(
        val showGameState: Boolean,
        val completedGameStateText: String,
    )
}
