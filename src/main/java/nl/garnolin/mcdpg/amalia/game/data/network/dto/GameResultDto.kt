/*
 * Serializable response body that wraps exactly one game object.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class GameResultDto(
    val game: GameDto,
)
