// Stand-in for com.snowplowanalytics.snowplow.event.Event of the Snowplow Android tracker 2.x+ (library not
// served): base of the trackable events, holding the entities (contexts) sent with the event.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

abstract class Event {

    internal val entityList: MutableList<SelfDescribingJson> = mutableListOf()

    /** Adds entities sent with this event. */
    fun entities(entities: List<SelfDescribingJson>): Event = apply { entityList.addAll(entities) }

    /** Same as [entities]. */
    fun contexts(contexts: List<SelfDescribingJson>): Event = entities(contexts)

    /**
     * Event-specific fields of the tracker-protocol payload: "e" plus either the structured fields or the
     * self-describing event under "ue".
     */
    internal abstract fun payload(): Map<String, Any?>
}
