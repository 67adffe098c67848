package updates

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the time (epoch milliseconds) of the latest feed update the user has seen; the most-recent
 * section marks the first teaser older than it with the "since last visit" divider.
 */
object UpdateTimeStore {

    private const val PREFERENCES = "update_time_store"
    private const val KEY_LATEST_TIME = "latest_time"

    /** The stored time, or 0 when none was stored yet. */
    suspend fun readLatestTime(context: Context): Long = withContext(Dispatchers.IO) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getLong(KEY_LATEST_TIME, 0L)
    }
}
