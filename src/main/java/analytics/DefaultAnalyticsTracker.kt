/*
 * Adapter that forwards events to AnalyticsService.trackEvent without a Context.
 */
package analytics

class DefaultAnalyticsTracker : AnalyticsTracker {
    override fun trackEvent(eventKey: String, bundle: HashMap<String, Any?>) {
        AnalyticsService.trackEvent(eventKey, bundle)
    }
}
