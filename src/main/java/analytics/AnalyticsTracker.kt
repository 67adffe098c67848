/*
 * Event-only sink that lets CampaignTracker send events without depending on AnalyticsService.
 */
package analytics

interface AnalyticsTracker {
    fun trackEvent(event: String, params: HashMap<String, Any?>)
}
