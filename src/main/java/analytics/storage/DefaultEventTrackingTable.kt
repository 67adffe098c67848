/*
 * Describes the defaulteventtracking table and supplies its schema as a DatabaseMigration. The
 * table has three columns, id (the primary key), trackingData and erasable, and all three are
 * VARCHAR, so erasable is stored as text. Creation and migration both run through
 * DatabaseFlows.execute.
 */
package analytics.storage

import android.database.sqlite.SQLiteDatabase
import database.DatabaseFlows
import kotlinx.coroutines.flow.Flow
import storage.schema.DatabaseMigration

class DefaultEventTrackingTable : DatabaseMigration {
    companion object

    val tableName = "defaulteventtracking"
    val dropTemplate = "DROP TABLE IF EXISTS %s"
    val createTemplate =
        "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR, %s VARCHAR);"

    fun dropTableSql(): String {
        return String.format(dropTemplate, tableName)
    }

    fun createTableSql(): String {
        return String.format(
            createTemplate,
            tableName,
            "id",
            "trackingData",
            "erasable",
        )
    }

    /**
     * Because the template uses IF NOT EXISTS, calling this again leaves an existing table and its
     * rows untouched.
     */
    override fun createTables(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return DatabaseFlows.execute(sqLiteDatabase) {
            it.execSQL(createTableSql())
        }
    }

    /**
     * Recreating the table after the drop discards all stored tracking data.
     */
    override fun migrate(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return DatabaseFlows.execute(sqLiteDatabase) {
            it.execSQL(dropTableSql())
            it.execSQL(createTableSql())
        }
    }
}
