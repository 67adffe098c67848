package tracking.logging

/**
 * Whether the tracking SDK writes its diagnostic logging (and puts config text in its messages).
 */
object LogSettings {
    @Volatile
    var isLoggingEnabled: Boolean = false
}
