/*
 * Debug logger that passes every level to logcat, to the bound LogDelegate, or to both, after
 * formatting with LogDog.formatMessage. The delegate is one shared field set by bind and unbind.
 * While it is null, delegate output and breadcrumbs do nothing.
 */
package com.pellatix.temptationsdk.base.log

import android.util.Log
import com.pellatix.temptationsdk.domain.LogDelegate

internal object DebugLogDog : LogDogI {

    var logDelegate: LogDelegate? = null

    override fun log(
        level: LogDogLevel,
        logToConsole: Boolean,
        logToDelegate: Boolean,
        tag: String,
        message: String,
        e: Throwable?,
    ) {
        val priority = level.androidLogPriority
        val finalMessage = LogDog.formatMessage(message, e)
        if (logToConsole) Log.println(priority, tag, finalMessage)
        if (logToDelegate) {
            logDelegate?.log(tag, finalMessage, priority)
        }
    }

    override fun bindLogDelegate(logDelegate: LogDelegate) {
        DebugLogDog.logDelegate = logDelegate
    }

    override fun unbindLogDelegate() {
        DebugLogDog.logDelegate = null
    }

    override fun breadCrumb(message: String) {
        logDelegate?.breadCrumb(message)
    }
}
