/*
 * Contract shared by DebugLogDog and ProdLogDog: logging to console and delegate under
 * caller-chosen flags, plus delegate binding and breadcrumbs.
 */
package com.pellatix.temptationsdk.base.log

import com.pellatix.temptationsdk.domain.LogDelegate

internal interface LogDogI {
    fun log(
        level: LogDogLevel,
        logToConsole: Boolean,
        logToDelegate: Boolean,
        tag: String,
        message: String,
        e: Throwable? = null,
    )

    fun bindLogDelegate(logDelegate: LogDelegate)
    fun unbindLogDelegate()
    fun breadCrumb(message: String)
}
