/*
 * Converts parameter maps into Snowplow self-describing JSON, using one error schema wherever the
 * input cannot be used. buildContexts parses embedded JSON context strings into entities for
 * EventTracker. toJsonString wraps a whole map as a schema/data object.
 */
package be.pellatix.tracking.snowplow

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject
import app.info.toJsonElement

class SnowplowContextConverter(
    private val errorSchema: String,
) {
    companion object {
    }

    /**
     * The property names of this pair become the keys of the encoded object.
     */
    @Serializable
    private data class ContextObject(
        val schema: String,
        val data: JsonElement,
    )

    fun toJsonString(parameters: Map<String, Any>): String {
        val data = parameters.filterKeys { it != "schema" }

        // Falls back to the error schema with all parameters when no usable schema or data is present
        val schema = parameters["schema"] as? String
        /**
         * For example, {schema="s", a=1} encodes as schema "s" with data {a=1}. A map with {a=1}
         * alone, or one whose schema is empty or not a String, uses the error schema and puts all
         * parameters, including any schema entry, in the data.
         */
        val contextObject = if (!schema.isNullOrEmpty() && data.isNotEmpty()) {
            ContextObject(
                schema = schema,
                data = toJsonElement(data)
            )
        } else {
            ContextObject(
                schema = errorSchema,
                data = toJsonElement(parameters)
            )
        }

        return Json.Default.encodeToString(ContextObject.serializer(), contextObject)
    }

    /**
     * Only String values under keys containing "Context" are used; other values under such keys
     * are dropped without producing an entity. Each string yields exactly one entity, in map
     * iteration order.
     */
    fun buildContexts(parameters: Map<String, Any>): List<SelfDescribingJson> {
        val contexts = parameters
            .filterKeys { it.contains("Context") }
            .mapNotNull { (_, value) ->
                value as? String
            }

        return contexts.map { context ->
            try {
                // A string that is not a JSON object, or lacks a data or schema key, throws here.
                // It then becomes an error entity carrying the method parameter and the whole
                // original map.
                val jsonObject = JSONObject(context)
                val data = jsonObject.get("data")
                val schema = jsonObject.getString("schema")
                SelfDescribingJson(schema, data)
            } catch (e: Exception) {
                SelfDescribingJson(
                    errorSchema,
                    mapOf(
                        "error" to "Json Parsing error",
                        "originalMethod" to parameters["method"],
                        "originalData" to parameters
                    )
                )
            }
        }
    }
}
