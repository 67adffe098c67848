/*
 * Saves and loads form structures as strings in the forms table, keyed by form ID. Each operation
 * returns its result as a Flow built by execute.
 */
package form.storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import database.execute

class SqliteFormRepository(private val db: SQLiteDatabase) : FormRepository {
    override fun saveForm(formId: String, formStructure: String): Flow<Int> {
        return db.execute { database ->
            ContentValues().apply {
                put("id", formId)
                put("form", formStructure)
            }.let { values ->
                database.replace("forms", null, values)
                    .toInt()
            }
        }
    }

    override fun get(formId: String): Flow<String> {
        return db.execute {
            db.rawQuery("SELECT * FROM forms WHERE id = ?", arrayOf(formId)).use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex("form"))
                } else {
                    ""
                }
            }
        }
    }
}
