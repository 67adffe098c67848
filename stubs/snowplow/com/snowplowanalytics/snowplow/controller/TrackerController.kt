// Stand-in for com.snowplowanalytics.snowplow.controller.TrackerController of the Snowplow Android tracker 2.x+
// (library not served): what the app does with a created tracker.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.event.Event
import java.util.UUID

interface TrackerController {
    /** Queues the event for sending and returns its event id. */
    fun track(event: Event): UUID?

    /** Changes the app id sent with later events. */
    fun setAppId(appId: String)
}
