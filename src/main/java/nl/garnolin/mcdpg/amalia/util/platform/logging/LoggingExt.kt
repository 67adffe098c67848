/*
 * Formats SDK log lines and prints them through the Logger resolved from the Koin context. Each
 * line is tagged with the project name, the caller's file and line if enabled, a running counter
 * and an optional caller tag. Both log functions lead into the top-level log, which returns at
 * once while loggingEnabled is false.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

private val loggingEnabled: Boolean = false
var counterEnabled = true
var clickableTagsEnabled = true

private const val MEANINGFUL_STACK_INDEX = 6

private const val PROJECT_NAME = "AmaliaSDK"

private var counter = 0

private fun createTag(tag: Any?, index: Int): String {
    var totalTag = ""
    if (clickableTagsEnabled) {
        // Takes the frame at index from the current thread's stack trace; an index beyond the
        // stack depth throws.
        val stackTrace = Thread.currentThread().stackTrace[index]
        val fileNameAndLine = stackTrace.fileName + ":" + stackTrace.lineNumber
        totalTag += "($fileNameAndLine)"
    }
    if (counterEnabled) totalTag += "($counter)"
    if (tag != null) totalTag += "[$tag]"
    totalTag += ": "
    return totalTag
}

fun Any.log(
    message: Any?,
    level: LogLevel = LogLevel.ERROR,
    throwable: Throwable? = null,
) {
    log(
        tag = null,
        message = message,
        level = level,
        index = MEANINGFUL_STACK_INDEX,
        throwable = throwable,
    )
}

fun log(
    tag: Any?,
    message: Any?,
    level: LogLevel = LogLevel.ERROR,
    index: Int = MEANINGFUL_STACK_INDEX,
    throwable: Throwable? = null,
) {
    if (!loggingEnabled) return
    val logger = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<Logger>()

    // The counter is incremented before createTag runs, so the first printed line shows (1).
    counter++

    val stackTrace = logger.getStackTraceString(throwable)
    logger.print(
        PROJECT_NAME,
        "${createTag(tag, index)}$message\n$stackTrace",
        level,
    )
}
