/*
 * Relays events from the MCDPG tracking dispatcher to AnalyticsService while a lifecycle owner
 * lives. The owner's create and destroy callbacks add and remove this object as a dispatcher
 * observer, so events arrive only between those two calls. Each event is then re-sent under its
 * own name.
 */
package com.pritefen.analytics

import analytics.AnalyticsService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver

class EntertainmentTrackingObserver : MCDPGTrackingObserver, DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        MCDPGTrackingDispatcher.getInstance().addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        MCDPGTrackingDispatcher.getInstance().removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }


    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onTrackingEvent(event: MCDPGTrackingEvent) {
        // Copies the event's parameters into a new HashMap rather than handing over the event's
        // own map.
        AnalyticsService.trackEvent(event.name, HashMap(event.parameters))
    }
}
