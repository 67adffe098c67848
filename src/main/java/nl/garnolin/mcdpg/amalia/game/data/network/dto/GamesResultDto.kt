/*
 * Serializable response body that wraps the full list of game objects.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class GamesResultDto(
    val games: List<GameDto>,
)
