/*
 * Turns a stored GamePublicationResultEntity into a domain GamePublicationResult, copying id and
 * rank and choosing the value type from the unit string.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

class GamePublicationResultConverter {

    /**
     * The unit string picks the value type, and entity.value is converted to match. For example,
     * unit milliseconds with value 1500 gives Milliseconds(1500L). Any other unit, including a
     * different letter case, throws IllegalArgumentException.
     */
    fun from(entity: GamePublicationResultEntity): GamePublicationResult =
        GamePublicationResult(
            gamePublicationId = entity.gamePublicationId,
            rank = entity.rank,
            value = when (entity.unit) {
                "points" -> GamePublicationResult.Value.Points((entity.value).toFloat())
                "milliseconds" -> GamePublicationResult.Value.Milliseconds(milliseconds = (entity.value).toLong())
                "attempts" -> GamePublicationResult.Value.Attempts((entity.value).toInt())
                else -> throw IllegalArgumentException("Unknown unit: ${entity.unit}")
            },
        )
}
