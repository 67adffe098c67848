/*
 * Describes the defaulteventqueue table and supplies its schema as a DatabaseMigration. The table
 * has a VARCHAR id as its primary key and a VARCHAR createdAt column. Each SQL statement is built
 * by filling the table and column names into a format template, and the statements run through
 * DatabaseFlows.execute.
 */
package analytics.storage

import android.database.sqlite.SQLiteDatabase
import database.DatabaseFlows
import kotlinx.coroutines.flow.Flow
import storage.schema.DatabaseMigration

class DefaultEventQueueTable : DatabaseMigration {
    companion object

    val tableName = "defaulteventqueue"
    val dropTemplate = "DROP TABLE IF EXISTS %s"
    val createTemplate =
        "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR);"

    fun dropTableSql(): String {
        return String.format(dropTemplate, tableName)
    }

    fun createTableSql(): String {
        return String.format(
            createTemplate,
            tableName,
            "id",
            "createdAt",
        )
    }

    override fun createTables(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return DatabaseFlows.execute(sqLiteDatabase) {
            it.execSQL(createTableSql())
        }
    }

    /**
     * The table is dropped before it is recreated, so every queued row is lost on migration.
     */
    override fun migrate(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return DatabaseFlows.execute(sqLiteDatabase) {
            it.execSQL(dropTableSql())
            it.execSQL(createTableSql())
        }
    }
}
