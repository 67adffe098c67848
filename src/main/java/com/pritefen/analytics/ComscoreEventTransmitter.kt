/*
 * Forwards an event map to comScore as a view event, passing every value on in its string form.
 */
package com.pritefen.analytics

import androidx.annotation.Keep
import com.comscore.Analytics
import gtm.EventTransmitter

@Keep
class ComscoreEventTransmitter : EventTransmitter {
    override fun execute(events: Map<String, Any>) {
        Analytics.notifyViewEvent(
            events.mapValues { (_, value) -> value?.toString() ?: "" }
        )
    }
}
