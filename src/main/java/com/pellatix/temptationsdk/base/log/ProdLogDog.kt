/*
 * Production logger that drops every message below Error before formatting, then writes to logcat
 * and/or the bound LogDelegate. Binding works the same way as in DebugLogDog.
 */
package com.pellatix.temptationsdk.base.log

import android.util.Log
import com.pellatix.temptationsdk.domain.LogDelegate

internal object ProdLogDog : LogDogI {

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
        // For example, Warn maps to Log.WARN and returns here, so neither the console nor the
        // delegate sees it.
        if (priority != Log.ERROR) {
            return
        }

        val finalMessage = LogDog.formatMessage(message, e)

        if (logToConsole) Log.println(priority, tag, finalMessage)
        if (logToDelegate) logDelegate?.log(tag, finalMessage, priority)
    }

    override fun bindLogDelegate(logDelegate: LogDelegate) {
        ProdLogDog.logDelegate = logDelegate
    }

    override fun unbindLogDelegate() {
        ProdLogDog.logDelegate = null
    }

    /**
     * Breadcrumbs bypass the Error-only filter.
     */
    override fun breadCrumb(message: String) {
        logDelegate?.breadCrumb(message)
    }
}
