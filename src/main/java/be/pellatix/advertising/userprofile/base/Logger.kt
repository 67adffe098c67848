/*
 * Writes warnings and errors to Android's Log under one fixed tag, but only when Log.isLoggable
 * allows that level for the tag. Verbose, debug and info calls do nothing, so calls such as
 * logger.d elsewhere produce no output.
 */
package be.pellatix.advertising.userprofile.base

import android.util.Log

object Logger {
    private const val TAG = "DPGUserProfileSDK"

    // Verbose, debug and info messages are not logged.
    fun v(message: String, e: Throwable? = null) {
    }

    fun d(message: String, e: Throwable? = null) {
    }

    fun i(message: String, e: Throwable? = null) {
    }

    fun w(message: String, e: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message, e)
        }
    }

    fun e(message: String, e: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, message, e)
        }
    }
}
