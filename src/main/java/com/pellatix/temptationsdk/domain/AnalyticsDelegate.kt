package com.pellatix.temptationsdk.domain

/**
 * Receives the analytics events raised by paywall views and the paywall web view.
 */
interface AnalyticsDelegate {
    fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>)
}
