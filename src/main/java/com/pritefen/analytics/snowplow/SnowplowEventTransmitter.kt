/*
 * Passes each event map it is given straight to AnalyticsManager.track, as this app's
 * EventTransmitter.
 */
package com.pritefen.analytics.snowplow

import androidx.annotation.Keep
import analytics2.AnalyticsManager
import tracking.EventTransmitter

@Keep
class SnowplowEventTransmitter : EventTransmitter {

    override fun execute(map: Map<String, Any>) {
        AnalyticsManager.track(map)
    }
}
