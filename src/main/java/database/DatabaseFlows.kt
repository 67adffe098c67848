package database

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs database work when the returned flow is collected, and emits its result once.
 */
fun <T> SQLiteDatabase.execute(block: (SQLiteDatabase) -> T): Flow<T> = flow {
    emit(block(this@execute))
}

object DatabaseFlows {
    fun <T> execute(database: SQLiteDatabase, block: (SQLiteDatabase) -> T): Flow<T> = database.execute(block)
}
