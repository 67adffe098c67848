/*
 * Holds the last segment map with the time it was stored, so callers can tell when it is more than
 * fifteen minutes old.
 */
package be.pellatix.advertising.userprofile

import java.util.Calendar

class SegmentCache {

    var cachedSegments: Map<String, Set<String>> = emptyMap()
        private set

    private var timeInCache: Long = 0L

    fun put(segments: Map<String, Set<String>>) {
        cachedSegments = segments
        timeInCache = Calendar.getInstance().timeInMillis
    }

    fun reset() {
        cachedSegments = emptyMap()
        timeInCache = 0
    }

    fun isExpired(): Boolean {
        // The cache counts as expired before the first put and after reset, because the stored
        // time is then 0.
        return Calendar.getInstance().timeInMillis > timeInCache + CACHE_EXPIRATION
    }

    companion object {
        private const val CACHE_EXPIRATION: Long = 15 * 60 * 1000 // expire cache after 15 minutes
    }
}
