// Stand-in for com.snowplowanalytics.snowplow.payload.SelfDescribingJson of the Snowplow Android tracker 2.x+
// (library not served): a JSON object with its Iglu schema, used for entities and self-describing events.
package com.snowplowanalytics.snowplow.payload

import org.json.JSONArray
import org.json.JSONObject

class SelfDescribingJson(val schema: String, val data: Any?) {

    /** Same as the primary constructor, for map data (lets callers pass mapOf()/emptyMap() without type arguments). */
    constructor(schema: String, data: Map<String, Any?>) : this(schema, data as Any?)

    /** {"schema": schema, "data": data}, with maps, lists and arrays turned into JSON. */
    fun toJson(): JSONObject = JSONObject().put("schema", schema).put("data", toJsonValue(data))

    override fun toString(): String = toJson().toString()

    companion object {
        internal fun toJsonValue(value: Any?): Any = when (value) {
            null -> JSONObject.NULL
            is JSONObject, is JSONArray, is String, is Number, is Boolean -> value
            is SelfDescribingJson -> value.toJson()
            is Map<*, *> -> JSONObject().also { json -> value.forEach { (k, v) -> json.put(k.toString(), toJsonValue(v)) } }
            is Iterable<*> -> JSONArray().also { json -> value.forEach { json.put(toJsonValue(it)) } }
            is Array<*> -> JSONArray().also { json -> value.forEach { json.put(toJsonValue(it)) } }
            else -> value.toString()
        }
    }
}
