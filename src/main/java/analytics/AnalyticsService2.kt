package analytics

import android.content.Context

/**
 * Facade most screens call: takes any map form the callers build (read-only maps, nullable keys)
 * and hands a mutable copy to [AnalyticsService], which fills in page, user and push data.
 */
object AnalyticsService2 {

    private fun Map<out String?, Any?>.toAnalyticsMap(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        for ((key, value) in this) {
            if (key != null) map[key] = value
        }
        return map
    }

    fun trackEvent(key: String, analyticsMap: Map<out String?, Any?>, context: Context? = null) =
        AnalyticsService.trackEvent(key, analyticsMap.toAnalyticsMap(), context)

    fun trackClickEvent(eventName: String, params: Map<out String?, Any?>) = trackEvent(eventName, params)

    fun trackScreenInfo(bundle: Map<out String?, Any?>, context: Context) =
        AnalyticsService.trackScreenInfo(bundle.toAnalyticsMap(), context)

    fun trackClicks(map: Map<out String?, Any?>) = AnalyticsService.trackClicks(map.toAnalyticsMap())

    fun trackTeaserClick(map: Map<out String?, Any?>) = AnalyticsService.trackTeaserClick(map.toAnalyticsMap())

    fun trackMenuClick(map: Map<out String?, Any?>) = AnalyticsService.trackMenuClick(map.toAnalyticsMap())

    fun setUserProperty(key: String, value: String) = AnalyticsService.setUserProperty(key, value)

    @Suppress("UNCHECKED_CAST")
    fun extractScreenInfo(screenInfoFromMobileApi: Map<String, Any?>): Map<String, Any>? =
        AnalyticsService.extractScreenInfo(screenInfoFromMobileApi as Map<String, Any>)
}
