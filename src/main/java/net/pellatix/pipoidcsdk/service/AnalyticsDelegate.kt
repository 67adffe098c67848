package net.pellatix.pipoidcsdk.service

/**
 * Implemented by the host app to receive the SDK's analytics events: login type and logout events, and the
 * events the login web page sends through its "MobileAnalytics" bridge. Each map holds one event under its
 * category key ("identity").
 */
interface AnalyticsDelegate {
    fun onAnalyticsEvent(analyticsEvent: List<Map<String, Map<String, String>>>)
}
