/*
 * Room row recording a played game by gameId with creation and modification times; the Col and
 * Table names are reused in the DAO queries.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = RecentlyPlayedGameEntity.Table.name
)
data class RecentlyPlayedGameEntity(
    @PrimaryKey
    @ColumnInfo(name = Col.gameId)
    val gameId: String,

    @ColumnInfo(name = Col.createdAt)
    val createdAt: Long,

    @ColumnInfo(name = Col.modifiedAt)
    val modifiedAt: Long,
) {

    object Col {
        const val gameId = "gameId"
        const val createdAt = "createdAt"
        /**
         * The DAO orders its full listing on this column, newest first.
         */
        const val modifiedAt = "modifiedAt"
    }

    object Table {
        const val name = "RecentlyPlayedGame"
    }
}
