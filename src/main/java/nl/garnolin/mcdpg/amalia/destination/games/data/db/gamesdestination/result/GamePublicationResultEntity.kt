/*
 * Room entity for one game result: its numeric-looking value is stored as text beside a unit, with
 * named constants for the table, columns and units.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result

import androidx.room.Entity
import androidx.room.Index

/**
 * The key is the game and variant pair, so a publication holds at most one row per pair; the index
 * serves the DAO's lookups by publication id.
 */
@Entity(
    tableName = GamePublicationResultEntity.Table.name,
    primaryKeys = ["gameId", "gameVariantId"],
    indices = [
        Index("gamePublicationId"),
    ],
)
data class GamePublicationResultEntity(
    val gamePublicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val rank: String?,
    val value: String,
    val unit: String,
    val createdAt: Long,
    val modifiedAt: Long,
) {

    object Table {
        const val name = "GamePublicationResult"
    }

    /**
     * Room names columns after the properties, so these strings must stay equal to the property
     * names.
     */
    object Col {
        const val gameId = "gameId"
        const val gameVariantId = "gameVariantId"
        const val gamePublicationId = "gamePublicationId"
        const val rank = "rank"
        const val value = "value"
        const val unit = "unit"
        const val createdAt = "createdAt"
        const val modifiedAt = "modifiedAt"
    }

    /**
     * Unit is a plain String, so these values are not enforced on stored rows.
     */
    object Unit {
        const val attempts = "attempts"
        const val milliseconds = "milliseconds"
        const val points = "points"
    }
}
