/*
 * Reads and writes bookmark rows in the table of ids and added times. Every call suspends and is
 * keyed by id.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity

@Dao
internal interface PodcastBookmarkCoreDao {

    /**
     * Inserts the row, or replaces the row with the same mcId, so bookmarking an id again
     * overwrites its timestampAdded.
     */
    @Upsert
    suspend fun upsert(entry: PodcastBookmarkCoreEntity)

    /**
     * Deleting an id that has no row removes nothing and raises no error.
     */
    @Query("DELETE FROM ${PodcastBookmarkCoreEntity.Table.name} WHERE ${PodcastBookmarkCoreEntity.Col.mcId} = :mcId")
    suspend fun delete(mcId: String)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM ${PodcastBookmarkCoreEntity.Table.name} WHERE ${PodcastBookmarkCoreEntity.Col.mcId} = :mcId")
    suspend fun getWithId(mcId: String): PodcastBookmarkCoreEntity?

    @Query("SELECT * FROM ${PodcastBookmarkCoreEntity.Table.name}")
    suspend fun getAll(): List<PodcastBookmarkCoreEntity>
}
