// Stand-in for tv.teads.sdk.utils.sumologger.SumoLogger of the Teads SDK (library not served): the SDK's
// remote error log. Nothing is sent; errors go to logcat.
package tv.teads.sdk.utils.sumologger

import android.util.Log

class SumoLogger {
    init {
        latestInstance = this
    }

    @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    companion object {
        @Volatile
        private var latestInstance: SumoLogger? = null

        @JvmStatic
        fun getLatestInstance(): SumoLogger? = latestInstance
    }
}
