/*
 * Holds the SQL for the forms table and runs it to create the table or rebuild it on migration.
 * The table name and the column names id and form must match the literal strings
 * SqliteFormRepository uses.
 */
package form.storage

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import database.execute
import storage.schema.DatabaseMigration

class FormTableSchema : DatabaseMigration {
    val tableName: String = "forms"
    val dropTableFormat: String = "DROP TABLE IF EXISTS %s"
    val createTableFormat: String = "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR);"

    fun createTableSql(): String {
        // Produces CREATE TABLE IF NOT EXISTS forms (id VARCHAR PRIMARY KEY, form VARCHAR);
        return createTableFormat.format(tableName, "id", "form")
    }

    fun dropTableSql(): String {
        return dropTableFormat.format(tableName)
    }

    override fun createTables(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return sqLiteDatabase.execute {
            it.execSQL(createTableSql())
        }
    }

    override fun migrate(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return sqLiteDatabase.execute {
            // Dropping first discards every stored form, so migration resets the data instead of
            // keeping it.
            it.execSQL(dropTableSql())
            it.execSQL(createTableSql())
        }
    }

    companion object
}
