package eventengine.model

/**
 * Unit a time-spent value is configured in.
 */
enum class TimeUnit(private val millis: Long) {
    SECONDS(1_000L),
    MINUTES(60_000L),
    HOURS(3_600_000L),
    DAYS(86_400_000L);

    fun fromMillis(duration: Long): Long = duration / millis
}
