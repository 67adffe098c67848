package be.pellatix.tracking.log

import android.util.Log

/**
 * Logger of the tracking SDK, writing to logcat under one tag.
 */
internal object Logger2 {
    private const val TAG = "TrackingSDK"

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
