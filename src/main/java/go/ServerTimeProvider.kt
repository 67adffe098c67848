package go

import android.content.Context

/**
 * Gives the stored server time (epoch milliseconds) against which the recap picks the articles
 * published since; 0 when no server time was stored yet.
 */
object ServerTimeProvider {

    private const val PREFERENCES = "server_time"
    private const val KEY_SERVER_TIME = "server_time"

    fun getServerTime(context: Context): Long =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getLong(KEY_SERVER_TIME, 0L)
}
