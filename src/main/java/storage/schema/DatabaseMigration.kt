/*
 * Contract for each schema owner: createTables for a new database, migrate for version changes.
 */
package storage.schema

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

internal interface DatabaseMigration {
    fun createTables(database: SQLiteDatabase): Flow<Unit>

    fun migrate(database: SQLiteDatabase): Flow<Unit>
}
