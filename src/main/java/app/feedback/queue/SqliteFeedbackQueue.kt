/*
 * Keeps feedback items as serialized strings in the queue table and rebuilds them with
 * FeedbackItem.parse on read. Each operation runs inside fromDatabase on the wrapped database.
 */
package app.feedback.queue

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.feedback.FeedbackItem
import kotlinx.coroutines.flow.Flow
import storage.flow.fromDatabase

class SqliteFeedbackQueue(
        private val db: SQLiteDatabase) : FeedbackQueue {

    override fun getAll(): Flow<List<FeedbackItem>> {
        // Advances the cursor until moveToNext fails and parses column 0 of each row; use closes
        // the cursor even if parsing throws.
        return db.fromDatabase { it.rawQuery("SELECT feedback FROM queue", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }
                    .map { it.getString(0) }
                    .map { FeedbackItem.parse(it) }
                    .toList() } }
    }

    override fun insert(feedbackItem: FeedbackItem): Flow<Int> {
        return db.fromDatabase { it.insert("queue", null, ContentValues().apply {
            put("feedback", feedbackItem.serialize())
        }).toInt() }
    }

    // Counts the items whose delete did not throw.
    override fun removeAll(listFeedback: List<FeedbackItem>): Flow<Int> {
        // Rows match on the exact serialized text, so one item deletes all duplicate rows, and an
        // item that matches no row still counts.
        return db.fromDatabase { database ->
            listFeedback.filter { item -> runCatching { database.delete(
                    "queue", "feedback = ?", arrayOf(item.serialize())) }
                    .isSuccess }
                    .size }
    }

}
