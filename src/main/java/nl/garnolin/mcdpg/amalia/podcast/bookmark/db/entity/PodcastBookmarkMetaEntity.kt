/*
 * Defines the row that caches one bookmarked episode's details. It is keyed by the same id as the
 * bookmark row, so the two can be matched by id. Table and column names are constants that the DAO
 * query strings build on.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = PodcastBookmarkMetaEntity.Table.name,
)
/**
 * contentAccessCategory holds one of the strings written by ContentAccessCategoryMapper, and
 * imageUrl holds an empty string when the episode had no image.
 */
internal data class PodcastBookmarkMetaEntity(
    @PrimaryKey
    val mcId: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val contentAccessCategory: String,
    val duration: Long, // In Milliseconds
    val episode: Int,
    val season: Int,
    val episodeType: String,
    val publicationTimestamp: Long,
    val type: String,
) {

    object Table {
        /**
         * The DAO queries use this constant, so changing it points them at a different table, and
         * existing rows stay under the old name.
         */
        const val name: String = "PodcastBookmarkCached"
    }

    object Col {
        const val mcId: String = "mcId"
        const val title: String = "title"
        const val description: String = "description"
        const val imageUrl: String = "imageUrl"
        const val contentAccessCategory: String = "contentAccessCategory"
        const val duration: String = "duration"
        const val episode: String = "episode"
        const val season: String = "season"
        const val episodeType: String = "episodeType"
        const val publicationTimestamp: String = "publicationTimestamp"
        const val type: String = "type"
    }
}
