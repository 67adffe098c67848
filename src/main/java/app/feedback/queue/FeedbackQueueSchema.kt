/*
 * Defines the SQLite table that holds queued feedback: an auto-incrementing id column and a text
 * feedback column in a table named queue. createTables only issues the create statement, while
 * migrate drops the table and then recreates it, so a migration discards every queued row. Both
 * run their SQL inside fromDatabase and return its Flow.
 */
package app.feedback.queue

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import storage.flow.fromDatabase
import storage.schema.DatabaseMigration

class FeedbackQueueSchema : DatabaseMigration{
    val tableName: String = "queue"
    val dropTableFormat: String = "DROP TABLE IF EXISTS %s"
    /**
     * IF NOT EXISTS lets createTables run against a database that already has the table.
     */
    val createTableFormat: String="CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, %s VARCHAR);"

    override fun createTables(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return sqLiteDatabase.fromDatabase { it.execSQL(createTableSql())}
    }

    override fun migrate(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return sqLiteDatabase.fromDatabase {
            run {
                it.execSQL(dropTableSql())
                it.execSQL(createTableSql())
            }
        }
    }

    fun createTableSql() : String {
        return String.format(
                createTableFormat,
                tableName,
                "id",
                "feedback")
    }

    fun dropTableSql(): String {
        return String.format(
                dropTableFormat,
                tableName
        )
    }

    companion object

}
