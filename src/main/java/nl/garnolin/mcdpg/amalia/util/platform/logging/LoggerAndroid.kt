/*
 * Implements Logger on android.util.Log, mapping each LogLevel to the matching Android priority
 * and leaving stack-trace formatting to Log.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

import android.util.Log

class LoggerAndroid : Logger {

    override fun print(tag: String, message: String, level: LogLevel) {
        val androidLevel = when (level) {
            LogLevel.INFO -> Log.INFO
            LogLevel.ERROR -> Log.ERROR
            LogLevel.DEBUG -> Log.DEBUG
        }
        Log.println(androidLevel, tag, message)
    }

    override fun getStackTraceString(throwable: Throwable?): String {
        return Log.getStackTraceString(throwable)
    }
}
