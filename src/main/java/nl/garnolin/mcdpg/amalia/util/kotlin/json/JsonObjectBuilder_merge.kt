package nl.garnolin.mcdpg.amalia.util.kotlin.json

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/**
 * Extension to merge one of JsonObject into a JsonObjectBuilder.
 * @param jsonObject the JsonObject you want to add
 */
internal fun JsonObjectBuilder.merge(jsonObject: JsonObject) {
    // put replaces any entry already in the builder, so keys from jsonObject win.
    jsonObject.forEach {
        put(it.key, it.value)
    }
}

/**
 * Extension to merge one of Map into a JsonObjectBuilder.
 * @param map the Map you want to add
 */
internal fun JsonObjectBuilder.merge(map: Map<String, String>) {
    map.forEach {
        // Each value is stored as a JSON string, even numeric text like "1".
        put(it.key, it.value)
    }
}
