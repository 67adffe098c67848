/*
 * Turns a domain game publication result into its database entity. The result's value variant is
 * flattened into a unit label and a text value. That pair is then joined with the publication's
 * ids and the given timestamps.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

class GamePublicationResultEntityConverter {

    /**
     * Each branch keeps the rank and stores the number as its toString text. For example, Points
     * with 120 gives unit "points" and value "120". A new Value subtype breaks compilation here
     * until it gets a branch. updatedAt is written to modifiedAt.
     */
    fun from(
        result: GamePublicationResult,
        publication: GamePublication,
        createdAt: Long,
        updatedAt: Long,
    ): GamePublicationResultEntity =
        when (val value = result.value) {
            is GamePublicationResult.Value.Milliseconds -> Result(
                rank = result.rank,
                unit = "milliseconds",
                value = value.milliseconds.toString(),
            )

            is GamePublicationResult.Value.Attempts -> Result(
                rank = result.rank,
                unit = "attempts",
                value = value.attempts.toString(),
            )

            is GamePublicationResult.Value.Points -> Result(
                rank = result.rank,
                unit = "points",
                value = value.points.toString(),
            )
        }.let { (rank, unit, value) ->
            GamePublicationResultEntity(
                gamePublicationId = publication.publicationId,
                gameId = publication.gameId,
                gameVariantId = publication.gameVariantId,
                rank = rank,
                value = value,
                unit = unit,
                createdAt = createdAt,
                modifiedAt = updatedAt,
            )
        }

    /**
     * The let destructures this class by field order (rank, unit, value). unit and value are both
     * String, so reordering them would swap the two columns without a compile error.
     */
    private data class Result(
        val rank: String?,
        val unit: String,
        val value: String,
    )
}
