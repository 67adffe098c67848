/*
 * Contract for printing tagged, leveled log lines and formatting stack traces.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

interface Logger {

    fun print(tag: String, message: String, level: LogLevel)

    fun getStackTraceString(throwable: Throwable?): String
}
