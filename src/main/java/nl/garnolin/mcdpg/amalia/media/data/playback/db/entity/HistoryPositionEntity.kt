/*
 * Maps the position table, one row per history item. A foreign key ties itemKey to the history
 * item's key column. Deleting a history item therefore removes its position row as well.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Room enables foreign-key enforcement. Because the constraint is deferred, it is checked at
 * commit, so inside a transaction a position may be written before its parent history row. A
 * position with no matching history key fails when the transaction commits. NO_ACTION makes
 * changing a parent key that still has a child fail.
 */
@Entity(
    tableName = HistoryPositionEntity.Table.name,
    foreignKeys = [
        ForeignKey(
            entity = HistoryEntity::class,
            parentColumns = [HistoryEntity.Col.key],
            childColumns = [HistoryPositionEntity.Col.itemKey],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.NO_ACTION,
            deferred = true,
        ),
    ],
    indices = [Index(HistoryPositionEntity.Col.itemKey, unique = true)],
)
data class HistoryPositionEntity(
    /** Key of the referenced history item */
    @PrimaryKey @ColumnInfo(name = Col.itemKey) val itemKey: String,
    /** Is the item fully completed? */
    @ColumnInfo(name = Col.isCompleted) val isCompleted: Boolean,
    /** The current progress of this item */
    @ColumnInfo(name = Col.currentProgressMillis) val currentProgressMillis: Long,
    /** The total duration of this item */
    @ColumnInfo(name = Col.totalDurationMillis) val totalDurationMillis: Long,
) {
    object Table {
        const val name = "HistoryItemPosition"
    }

    /**
     * The DAO queries build their SQL from these names. Renaming one changes the schema and needs
     * a MediaDatabase.VERSION bump.
     */
    object Col {
        const val itemKey = "itemKey"
        const val isCompleted = "isCompleted"
        const val currentProgressMillis = "currentProgressMillis"
        const val totalDurationMillis = "totalDurationMillis"
    }
}
