/*
 * Stores and looks up cached episode details by id. Upsert replaces any row with the same id, and
 * getWithId returns null when there is none.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity

@Dao
internal interface PodcastBookmarkMetaDao {

    @Upsert
    suspend fun upsert(entry: PodcastBookmarkMetaEntity)

    @Query("SELECT * FROM ${PodcastBookmarkMetaEntity.Table.name} WHERE ${PodcastBookmarkMetaEntity.Col.mcId} = :mcId")
    suspend fun getWithId(mcId: String): PodcastBookmarkMetaEntity?
}
