package app.ratelimit

import java.util.concurrent.TimeUnit

class RateLimiter(
    private var startMillis  : Long = System.currentTimeMillis(),
    private var lastMillis   : Long = System.currentTimeMillis(),
    intervalMinutes          : Long = 2 * 60L) {

    private val intervalMillis: Long = TimeUnit.MINUTES.toMillis(intervalMinutes)
    private val cooldownMillis: Long = TimeUnit.MINUTES.toMillis(5)

    // Every call counts as activity, so the cooldown restarts even when the call is refused.
    fun allow(millis : Long = System.currentTimeMillis()): Boolean {
        // A call is allowed only after five quiet minutes, so calls four minutes apart are all
        // refused.
        val allowed = (millis - lastMillis) >= cooldownMillis
        lastMillis = millis
        return allowed
    }
}
