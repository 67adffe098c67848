/*
 * Room database holding only the experiments table, with a factory that opens it by a fixed file
 * name.
 */
package nl.garnolin.mcdpg.amalia.experiments.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ExperimentEntity::class], version = ExperimentsDatabase.VERSION)
public abstract class ExperimentsDatabase : RoomDatabase() {

    public abstract fun dao(): ExperimentDao

    public companion object {

        /**
         * Changing ExperimentEntity's schema needs this number raised, with a migration, or Room
         * fails when it opens the existing file.
         */
        public const val VERSION = 1

        /**
         * Each call builds a separate instance on the same file, with no migrations added.
         */
        public fun create(context: Context): ExperimentsDatabase {
            return Room.databaseBuilder(
                context,
                ExperimentsDatabase::class.java,
                "AmaliaExperimentsDatabase",
            ).build()
        }
    }
}
