// Stand-in for com.snowplowanalytics.snowplow.event.SelfDescribing of the Snowplow Android tracker 2.x+
// (library not served): an event whose data follows the given Iglu schema.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class SelfDescribing(val schema: String, val data: Map<String, Any?>) : Event() {

    override fun payload(): Map<String, Any?> = mapOf(
        "e" to "ue",
        "ue" to SelfDescribingJson(schema, data),
    )
}
