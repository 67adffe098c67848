/*
 * Room database holding a single table of game publication results, reached through its one DAO
 * and opened through create.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity

@Database(
    entities = [GamePublicationResultEntity::class],
    version = GamesDestinationDatabase.VERSION,
)
internal abstract class GamesDestinationDatabase : RoomDatabase() {

    companion object {

        /**
         * The builder registers no migrations, so raising this with an existing on-disk database
         * makes Room fail when the database is opened.
         */
        const val VERSION = 1

        /**
         * Each call builds a new database instance on the named file; callers decide whether to
         * keep only one.
         */
        fun create(context: Context): GamesDestinationDatabase =
            Room.databaseBuilder(
                context = context,
                klass = GamesDestinationDatabase::class.java,
                name = "AmaliaGamesDestinationDatabase",
            ).build()
    }

    abstract fun gamePublicationResultDao(): GamePublicationResultDao
}
