/*
 * Declares the Room database that holds two bookmark tables: one with each bookmarked id and the
 * time it was added, and one with cached episode details under the same id. It hands out one DAO
 * per table. Callers open it through create, which always uses the same database file name.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity

@Database(
    entities = [
        PodcastBookmarkCoreEntity::class,
        PodcastBookmarkMetaEntity::class,
    ],
    version = PodcastBookmarkDatabase.VERSION,
)
internal abstract class PodcastBookmarkDatabase : RoomDatabase() {

    abstract fun coreDao(): PodcastBookmarkCoreDao
    abstract fun metaDao(): PodcastBookmarkMetaDao

    companion object {

        private const val NAME: String = "AmaliaBookmarkDatabase"

        /**
         * Room compares this schema version with the stored file, so changing either entity's
         * columns means raising it.
         */
        const val VERSION: Int = 1

        fun create(context: Context): PodcastBookmarkDatabase {
            return Room.databaseBuilder(context, PodcastBookmarkDatabase::class.java, NAME)
                .build()
        }
    }
}
