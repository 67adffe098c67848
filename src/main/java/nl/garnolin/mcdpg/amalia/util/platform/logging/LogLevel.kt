package nl.garnolin.mcdpg.amalia.util.platform.logging

/**
 * Severity of a log message; [LoggerAndroid] maps it onto the android.util.Log priorities.
 */
enum class LogLevel {
    INFO,
    ERROR,
    DEBUG,
}
