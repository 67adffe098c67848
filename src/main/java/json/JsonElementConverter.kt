package json

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import kotlin.reflect.KClass
import kotlin.reflect.full.createType

@Suppress("UNCHECKED_CAST")
object JsonElementConverter {

    /**
     * @param x a Kotlin object or primitive. Supports:
     * - numbers, strings, booleans
     * - arrays (converted to JsonArray)
     * - lists (converted to JsonArray)
     * - maps (converted to JsonObject)
     * - data classes annotated with @Serializable
     * @return a JsonElement representing the input (JsonElement-based)
     */
    internal fun toJsonElement(x: Any?): JsonElement {
        // JsonElement must be tested before List and Map, because JsonArray is a List and
        // JsonObject is a Map. Otherwise they would be rebuilt element by element.
        return when (x) {
            null -> JsonNull
            is JsonElement -> x
            is Number -> JsonPrimitive(x)
            is Boolean -> JsonPrimitive(x)
            is String -> JsonPrimitive(x)
            is Array<*> -> JsonArray(x.map { toJsonElement(it) })
            is List<*> -> JsonArray(x.map { toJsonElement(it) })
            is Map<*, *> -> {
                // Keys are converted with toString. Keys with the same string form collide and the
                // later one wins, e.g. mapOf(1 to "a", "1" to "b") gives {"1":"b"}.
                val content = x.entries.associate { (k, v) ->
                    k.toString() to toJsonElement(v)
                }
                JsonObject(content)
            }

            else -> {
                // The cast lets serializer() take any runtime class. A class without a serializer
                // throws here.
                val kClass = (x::class as KClass<Any>)

                // Otherwise, fall back to using its serializer
                val serializer = serializer(kClass.createType())
                // Encodes with the default Json, not either configured instance above.
                Json.encodeToJsonElement(serializer, x)
            }
        }
    }

    /**
     * @param x a Kotlin object or primitive. Supports:
     * - numbers, strings, booleans
     * - arrays (converted to JsonArray)
     * - lists (converted to JsonArray)
     * - maps (converted to JsonObject)
     * - data classes annotated with @Serializable
     * @return a JSON string
     */
    fun toJsonString(x: Any?): String = Json.encodeToString(toJsonElement(x))

    /**
     * Recursively converts JsonArray and JsonObject into plain lists and maps;
     * any other element is returned unchanged.
     */
    fun toPlain(element: JsonElement): Any? = when (element) {
        is JsonArray -> element.map { toPlain(it) }
        is JsonObject -> element.mapValues { toPlain(it.value) }
        else -> element
    }
}
