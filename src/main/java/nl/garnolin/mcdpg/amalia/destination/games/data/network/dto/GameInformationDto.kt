package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

/**
 * Data class representing a game and its information. It is deserialized with
 * kotlinx.serialization and serves as a Data Transfer Object (DTO) for the network layer.
 */
@Serializable
data class GameInformationDto(
    val title: String,
    val introduction: String,
    val icon: GameIconDto,
)
