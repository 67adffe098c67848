package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = HistoryEntity.Table.name,
)
/**
 * key is the parent of HistoryPositionEntity.itemKey; deleting a row also deletes its position.
 */
data class HistoryEntity(
    /** item identifier here */
    @PrimaryKey @ColumnInfo(name = Col.key) val key: String,
    /** id of the media content */
    @ColumnInfo(name = Col.mediaId) val mediaId: String,
    // Type of the content
    @ColumnInfo(name = Col.sourceType) val sourceType: String,
    /** Title for the item */
    @ColumnInfo(name = Col.title) val title: String,
    /** Subtitle for the item */
    @ColumnInfo(name = Col.subtitle) val subtitle: String,
    /** Poster/image URL */
    @ColumnInfo(name = Col.poster) val poster: String,
    /** Last modified */
    @ColumnInfo(name = Col.lastModified) val lastModified: Long,
    @ColumnInfo(name = Col.isPremium) val isPremium: Boolean,
) {
    /**
     * Table and column names are stored in the schema and used in DAO queries; renaming any of
     * them needs a migration.
     */
    object Table {
        const val name = "HistoryItem"
    }

    object Col {
        const val key = "key"
        const val mediaId = "mediaId"
        const val sourceType = "sourceType"
        const val title = "title"
        const val subtitle = "subtitle"
        const val poster = "poster"
        const val lastModified = "lastModified"
        const val isPremium = "isPremium"
    }
}
