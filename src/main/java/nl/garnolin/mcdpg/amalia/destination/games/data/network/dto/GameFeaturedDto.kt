package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

/**
 * DTO response for getting featured games.
 */
@Serializable
data class GameFeaturedDto(
    val featured: List<GameListDto>
)
