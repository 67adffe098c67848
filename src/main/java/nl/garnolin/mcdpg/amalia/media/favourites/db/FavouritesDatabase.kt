/*
 * Room database that holds only the favourites table.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [FavouriteEntity::class],
    version = FavouritesDatabase.VERSION,
    exportSchema = false
)
abstract class FavouritesDatabase : RoomDatabase() {
    /**
     * Changing the schema means raising VERSION, and create registers no migrations.
     */
    companion object {
        const val VERSION = 1

        /**
         * Each call builds a new database instance on the same named file.
         */
        fun create(context: Context) = Room.databaseBuilder(
            context,
            FavouritesDatabase::class.java,
            "AmaliaFavouritesDatabase"
        ).build()
    }

    abstract fun dao(): FavouriteDao
}
