/*
 * Serves user segments merged from several delegate managers, behind a cache. segments() always
 * returns the cached map at once. When the cache has expired, it also launches a coroutine on the
 * io dispatcher that asks each delegate in turn, unions their maps and stores the result. The
 * refreshed data therefore shows only on a later call. Delegates come from
 * setUserSegmentsManagers.
 */
package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UserSegmentsManager (
    private val segmentCache: SegmentCache = SegmentCache(),
    private val logger: Logger = Logger,
    private val dispatchers: Dispatchers = Dispatchers,
    private val scope: CoroutineScope = MainScope()
) : be.pellatix.advertising.userprofile.base.UserSegmentsManager {
    /**
     * Stays empty until setUserSegmentsManagers runs, so a refresh before then caches an empty
     * map.
     */
    private var userSegmentsManagers: List<be.pellatix.advertising.userprofile.base.UserSegmentsManager> = emptyList()

    /**
     * Unions value sets per key, so {a:[x]} merged with {a:[y], b:[z]} gives {a:[x,y], b:[z]}.
     */
    private fun mergeSegmentsInto(
        source: Map<String, Set<String>>,
        destination: MutableMap<String, MutableSet<String>>
    ) {
        for ((key, value) in source) {
            if (!destination.containsKey(key)) {
                destination[key] = value.toMutableSet()
            } else {
                // The !! cannot fail, because the key was checked just above.
                destination[key]!!.addAll(value)
            }
        }
    }

    override fun segments(): Map<String, Set<String>> {
        if (segmentCache.isExpired()) {
            // Every call made while the cache is still expired launches its own refresh.
            scope.launch(dispatchers.io) {
                val results: MutableMap<String, MutableSet<String>> = mutableMapOf()
                for (userSegmentsManager in userSegmentsManagers) {
                    logger.d("Received results for ${userSegmentsManager::class.java.name}")
                    val resultForConfig = userSegmentsManager.segments()
                    mergeSegmentsInto(resultForConfig, results)
                }
                segmentCache.put(results)
                logger.d("Received all results")
            }
        }
        logger.d("returning cached segments")
        // The coroutine above is not awaited.
        return segmentCache.cachedSegments
    }

    override fun resetCache() {
        segmentCache.reset()
    }

    fun setUserSegmentsManagers(userSegmentsManagers: List<be.pellatix.advertising.userprofile.base.UserSegmentsManager>) {
        this.userSegmentsManagers = userSegmentsManagers
    }
}
