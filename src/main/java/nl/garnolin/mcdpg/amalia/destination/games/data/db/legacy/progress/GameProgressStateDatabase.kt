/*
 * Declares the Room database holding only the progress table and builds it; callers reach the DAO
 * through the instance returned by create.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.progress

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
  entities = [
    GameProgressStateEntity::class,
  ],
  version = GameProgressStateDatabase.VERSION
)
abstract class GameProgressStateDatabase : RoomDatabase() {

  companion object {
    /**
     * create registers no migrations, so Room cannot open an existing on-disk database once this
     * number changes unless a migration is supplied.
     */
    const val VERSION = 1

    fun create(context: Context): GameProgressStateDatabase =
      Room
        .databaseBuilder(
          context,
          GameProgressStateDatabase::class.java,
          "AmaliaGameProgressStateDatabase"
        ).build()
  }

  abstract fun gameProgressStateDao(): GameProgressStateDao
}
