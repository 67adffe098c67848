package logging

import android.util.Log

/**
 * Logcat logging for the tracking SDK's init config handling.
 */
object Logger {
    private const val TAG = "TrackingSdk"

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
