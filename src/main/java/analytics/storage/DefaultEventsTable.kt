/*
 * Describes the defaultevents table and supplies its schema as a DatabaseMigration. The table
 * holds campaign-related columns keyed by a VARCHAR id. migrate drops the table and rebuilds it
 * with the same statement that createTables uses.
 */
package analytics.storage

import android.database.sqlite.SQLiteDatabase
import database.DatabaseFlows
import kotlinx.coroutines.flow.Flow
import storage.schema.DatabaseMigration

class DefaultEventsTable : DatabaseMigration {
    companion object

    val tableName = "defaultevents"
    val dropTemplate = "DROP TABLE IF EXISTS %s"
    val createTemplate =
        "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s INTEGER DEFAULT 0, %s VARCHAR);"

    fun dropTableSql(): String {
        return String.format(dropTemplate, tableName)
    }

    /**
     * The nine column names must follow the order of the nine placeholders after the table name.
     * resetDuration is the eighth name, so it becomes the only INTEGER column, defaulting to 0,
     * and every other column is VARCHAR.
     */
    fun createTableSql(): String {
        return String.format(
            createTemplate,
            tableName,
            "id",
            "targetingId",
            "campaignId",
            "campaignFormId",
            "modules",
            "bannerPosition",
            "createdAt",
            "resetDuration",
            "lastModifiedAt",
        )
    }

    override fun createTables(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return DatabaseFlows.execute(sqLiteDatabase) {
            it.execSQL(createTableSql())
        }
    }

    /**
     * A migration empties the table, because its rows are not copied before the drop.
     */
    override fun migrate(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return DatabaseFlows.execute(sqLiteDatabase) {
            it.execSQL(dropTableSql())
            it.execSQL(createTableSql())
        }
    }
}
