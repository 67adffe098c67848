/*
 * Room database that holds two tables: watch-history items and their playback positions. Callers
 * reach the tables only through the DAOs the abstract functions return. create builds the instance
 * under a fixed file name.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

@Database(
    entities = [HistoryEntity::class, HistoryPositionEntity::class],
    version = MediaDatabase.VERSION,
    exportSchema = true,
)
abstract class MediaDatabase : RoomDatabase() {
    /**
     * Define all DAOs
     */
    abstract fun historyDao(): HistoryDao

    abstract fun historyPositionDao(): HistoryPositionDao

    companion object {
        /**
         * Change this whenever an entity or column changes. The builder registers no migrations
         * and no destructive fallback, so Room throws on a schema version mismatch.
         */
        const val VERSION = 1

        /**
         * Creates an instance of the database, you should create this once and share it
         * in the application context
         */
        fun create(context: Context): MediaDatabase {
            // Each call opens a new builder on the same "AmaliaDatabase" file, so separate calls
            // yield separate instances over shared data.
            return Room
                .databaseBuilder(context, MediaDatabase::class.java, "AmaliaDatabase")
                .build()
        }
    }
}
