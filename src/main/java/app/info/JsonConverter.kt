/*
 * Recursively converts any Kotlin value into a kotlinx JSON tree. Nulls and existing elements pass
 * through, and numbers, booleans and strings are wrapped. Arrays and lists become JSON arrays,
 * maps become objects, and every other value is encoded with a serializer looked up by reflection.
 */
package app.info

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import kotlin.reflect.full.createType

fun toJsonElement(element: Any?): JsonElement {
    return when (element) {
        null -> JsonNull
        is JsonElement -> element
        is Number -> JsonPrimitive(element)
        is Boolean -> JsonPrimitive(element)
        is String -> JsonPrimitive(element)
        is Array<*> -> JsonArray(element.map { toJsonElement(it) })
        is List<*> -> JsonArray(element.map { toJsonElement(it) })
        is Map<*, *> -> JsonObject(element.map {
            // Keys are stringified, so 1 and "1" collide and toMap keeps the later one; a null key
            // becomes "null".
            it.key.toString() to toJsonElement(it.value)
        }.toMap())

        else -> {
            // The lookup throws when the runtime class has no serializer.
            val serializer = serializer(element::class.createType())
            Json.encodeToJsonElement(serializer, element)
        }

    }
}
