/*
 * Backend contract that AnalyticsService broadcasts events, user properties and collection toggles
 * to.
 */
package analytics

interface AnalyticsStrategy {
    fun trackEvent(event: String, params: HashMap<String, Any?>)
    fun setUserProperty(key: String, value: String)
    fun setCollectionEnabled(enabled: Boolean)
}
