/*
 * No-op AnalyticsDelegate that discards every analytics event array passed to it.
 */
package com.pellatix.temptationsdk.viewEngine.html

import com.pellatix.temptationsdk.domain.AnalyticsDelegate

internal class DummyAnalyticsDelegate: AnalyticsDelegate {
    override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
    }
}
