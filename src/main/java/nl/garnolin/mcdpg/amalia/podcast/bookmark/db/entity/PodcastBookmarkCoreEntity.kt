/*
 * Defines one bookmark row, keyed by id, with the time it was added. Table and column names are
 * constants, so the DAO query strings can use them.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = PodcastBookmarkCoreEntity.Table.name,
)
internal data class PodcastBookmarkCoreEntity(
    @PrimaryKey
    val mcId: String,
    val timestampAdded: Long,
) {

    object Table {
        const val name: String = "PodcastBookmark"
    }

    object Col {
        const val mcId: String = "mcId"
        const val timestampAdded: String = "timestampAdded"
    }
}
