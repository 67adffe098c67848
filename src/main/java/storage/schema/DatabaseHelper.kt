/*
 * Opens one SQLite database and hands all schema work to a fixed list of DatabaseMigration
 * objects. On creation each one's createTables flow is collected in list order, and on upgrade or
 * downgrade each one's migrate flow is collected instead. runBlocking makes the SQLiteOpenHelper
 * callbacks wait for every flow to finish before returning; a null database skips all work.
 */
package storage.schema

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import analytics.storage.DefaultEventQueueTable
import analytics.storage.DefaultEventTrackingTable
import analytics.storage.DefaultEventsTable
import app.feedback.queue.FeedbackQueueSchema
import campaigns.CampaignsSchema
import form.storage.FormTableSchema
import ubform.schema.UbFormSchema

internal class DatabaseHelper(context: Context) : SQLiteOpenHelper(
    context, BUNDLE_DB_NAME, null, BUNDLE_DB_VERSION
) {

    /**
     * Order here is the order in which tables are created and migrated.
     */
    private val migrations = listOf(
        UbFormSchema(),
        FormTableSchema(),
        CampaignsSchema(),
        FeedbackQueueSchema(),
        DefaultEventsTable(),
        DefaultEventTrackingTable(),
        DefaultEventQueueTable(),
    )

    override fun onCreate(db: SQLiteDatabase?) = runBlocking<Unit> {
        db?.let { database ->
            migrations.forEach { it.createTables(database).collect() }
        }
    }

    /**
     * oldVersion and newVersion are not passed on, so each migrate call receives only the
     * database.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) = runBlocking<Unit> {
        db?.let { database ->
            migrations.forEach { it.migrate(database).collect() }
        }
    }

    // A downgrade runs the same migrations as an upgrade.
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) = runBlocking<Unit> {
        db?.let { database ->
            migrations.forEach { it.migrate(database).collect() }
        }
    }

    companion object {
        private const val BUNDLE_DB_NAME = "usabilla.db"
        private const val BUNDLE_DB_VERSION = 10
    }
}
