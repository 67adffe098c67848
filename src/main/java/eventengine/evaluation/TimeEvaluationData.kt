package eventengine.evaluation

import java.time.Clock
import java.time.LocalTime
import java.util.TimeZone

/**
 * The current time of day, read in the module's time zone.
 */
class TimeEvaluationData(
    private val clock: Clock = Clock.systemUTC()
) : EvaluationData() {

    fun currentTime(timeZone: TimeZone): LocalTime =
        LocalTime.now(clock.withZone(timeZone.toZoneId()))
}
