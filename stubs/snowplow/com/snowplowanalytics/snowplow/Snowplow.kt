// Stand-in for com.snowplowanalytics.snowplow.Snowplow of the Snowplow Android tracker 2.x+ (library not served):
// creates a tracker that builds Snowplow tracker-protocol events and sends them to the collector endpoint
// given in its NetworkConfiguration.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.internal.Tracker

object Snowplow {

    private val trackers = mutableMapOf<String, Tracker>()

    /**
     * Creates (or replaces) the tracker of [namespace]. Configurations of the same type given more than once:
     * the last one wins.
     */
    @JvmStatic
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration,
    ): TrackerController = synchronized(trackers) {
        trackers.remove(namespace)?.close()
        Tracker(context.applicationContext, namespace, network, configurations.toList()).also {
            trackers[namespace] = it
            it.start()
        }
    }
}
