/*
 * Describes one game's details as a kotlinx-serializable tree that nests information, display
 * options and a list of variants.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

/**
 * DTO container for game details.
 */
@Serializable
data class GameDetailsDto(
    val gameId: String,
    val gameUrn: String,
    val info: GameInformationDto,
    val displayOptions: DisplayOptionsDto,
    val variants: List<GameVariantDto>
) {
    /**
     * Marked serializable so the outer DTO's displayOptions field can be encoded and decoded.
     */
    @Serializable
    data class DisplayOptionsDto(
        val selectedGameVariantIndex: Int,
        val isPushNotificationsSupported: Boolean
    )
}
