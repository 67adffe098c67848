package com.pellatix.temptationsdk.base.log

/**
 * Entry point of the SDK logging: holds the chosen backend and the output flags set by Temptation.setupLogging.
 */
internal object LogDog {

    private const val DEFAULT_TAG = "Temptation"

    @Volatile
    var logger: LogDogI? = null

    @Volatile
    var shouldLogToConsole: Boolean = true

    @Volatile
    var shouldLogBreadCrumbs: Boolean = true

    @Volatile
    var shouldLogToDelegate: Boolean = true

    fun log(logger: LogDogI, tag: String?, message: String, e: Throwable?, level: LogDogLevel) {
        logger.log(level, shouldLogToConsole, shouldLogToDelegate, tag ?: DEFAULT_TAG, message, e)
    }

    fun breadCrumb(message: String) {
        if (shouldLogBreadCrumbs) logger?.breadCrumb(message)
    }

    fun formatMessage(message: String, e: Throwable?): String =
        if (e == null) message else message + "\n" + e.getStackTraceString()
}
