/*
 * Logging helpers that render a throwable's stack trace as a string and map each LogDogLevel to an
 * android.util.Log priority.
 */
package com.pellatix.temptationsdk.base.log

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

internal fun Throwable.getStackTraceString(): String {
    val sw = StringWriter(256)
    val pw = PrintWriter(sw, false)
    printStackTrace(pw)
    // The writer is not auto-flushing, so it is flushed before reading the buffer.
    pw.flush()
    return sw.toString()
}

internal val LogDogLevel.androidLogPriority: Int
    get() = when (this) {
        LogDogLevel.Verbose -> Log.VERBOSE
        LogDogLevel.Debug -> Log.DEBUG
        LogDogLevel.Info -> Log.INFO
        LogDogLevel.Warn -> Log.WARN
        LogDogLevel.Error -> Log.ERROR
    }
