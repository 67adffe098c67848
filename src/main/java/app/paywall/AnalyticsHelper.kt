package app.paywall

import analytics.AnalyticsService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AnalyticsHelper {

    /**
     * Any parse failure is logged and yields an empty map, so the event is still tracked, only
     * without properties.
     */
    private fun parseJson(json: String): Map<String, Any?> = try {
        Gson()
            .fromJson(json, object : TypeToken<HashMap<String, Any?>>() {}.type)
    } catch (e: Exception) {
        e.printStackTrace()
        emptyMap()
    }

    fun sendAnalytics(analyticsMap: Map<String, Any>) {
        // Entries whose value is a JSON string are tracked as an event named by the key
        analyticsMap.forEach { (key, value) ->
            (value as? String)?.let {
                AnalyticsService.trackEvent(key, HashMap(parseJson(it)))
            }
        }
    }
}
