/*
 * Declares the Room database for the recently played table and builds it under its own file name,
 * separate from the progress database.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        RecentlyPlayedGameEntity::class,
    ],
    version = RecentlyPlayedGameDatabase.VERSION
)
abstract class RecentlyPlayedGameDatabase : RoomDatabase() {

    companion object {
        /**
         * No migrations are added in create, so changing this version needs one before Room can
         * open existing data.
         */
        const val VERSION = 1

        fun create(context: Context): RecentlyPlayedGameDatabase = Room
            .databaseBuilder(
                context,
                RecentlyPlayedGameDatabase::class.java,
                "AmaliaRecentlyPlayedGameDatabase"
            ).build()
    }

    abstract fun recentlyPlayedGameDao(): RecentlyPlayedGameDao
}
