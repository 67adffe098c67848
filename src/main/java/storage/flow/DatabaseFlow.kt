package storage.flow

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs block against this database when the flow is collected, off the main thread, and emits its
 * result once. An exception thrown by block reaches the collector.
 */
fun <T> SQLiteDatabase.fromDatabase(block: (SQLiteDatabase) -> T): Flow<T> =
    flow { emit(block(this@fromDatabase)) }.flowOn(Dispatchers.IO)
