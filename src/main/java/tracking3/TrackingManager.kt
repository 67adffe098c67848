/*
 * Wraps at most one Snowplow EventTracker behind tracking and consent calls. At construction it
 * walks the configs and builds trackers through the SnowplowInitializer, which is given the same
 * ConsentManager2 and AppSetIdProvider. Consent set later goes to that manager, while events and
 * parameter conversion reach the tracker only if one was built. The create helper builds an
 * instance with the default consent manager and initializer.
 */
package tracking3

import android.content.Context
import app.info.AppSetIdProvider
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.InitConfig2
import be.pellatix.tracking.snowplow.EventTracker
import be.pellatix.tracking.snowplow.SnowplowInitializer
import consent.ConsentManager2

class TrackingManager(
    applicationContext: Context,
    trackingConfigs: List<InitConfig2>,
    contextProvider: TrackingContextProvider?,
    responseListener: TrackingResponseListener?,
    private val appSetIdProvider: AppSetIdProvider,
    private val consentManager: ConsentManager2 = ConsentManager2(responseListener),
    snowPlowInitializer: SnowplowInitializer = SnowplowInitializer(consentManager, appSetIdProvider)
) {

    /**
     * Stays null when no Snowplow config is given; tracking calls then do nothing and
     * trackParameters returns null.
     */
    private var snowplowTracker: EventTracker? = null

    init {
        // Each Snowplow config creates a tracker; with several, the last one replaces the earlier
        // ones.
        trackingConfigs.forEach {
            // Config kinds other than Snowplow are skipped by this when.
            when (it) {
                is InitConfig2.Snowplow ->
                    snowplowTracker = snowPlowInitializer.createTracker(applicationContext, it, contextProvider, responseListener)
            }
        }
    }

    /**
     * Returns the tracker's JSON form of the map, or null when no tracker was built.
     */
    fun trackParameters(parameters: Map<String, Any>): String? {
        return snowplowTracker?.convertToJson(parameters)
    }

    fun setConsent(trackingConsent: TrackingConsent) {
        consentManager.setConsent(trackingConsent)
    }

    fun trackEvent(event: TrackingEvent) {
        snowplowTracker?.track(event)
    }

    companion object {
        /**
         * Leaves consentManager and snowPlowInitializer at their defaults, so the manager the
         * initializer receives is the one setConsent updates.
         */
        fun create(
            applicationContext: Context,
            trackingConfigs: List<InitConfig2>,
            trackingContextProvider: TrackingContextProvider?,
            responseListener: TrackingResponseListener?,
            appSetIdProvider: AppSetIdProvider
        ) = TrackingManager(applicationContext, trackingConfigs, trackingContextProvider, responseListener, appSetIdProvider)
    }
}
