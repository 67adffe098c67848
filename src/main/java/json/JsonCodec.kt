/*
 * Wraps one Json, built by default with ConditionJsonConfig, so parsing, decoding text and
 * decoding an already parsed tree all share the provider-based polymorphism and lenient settings.
 * Text can be parsed once and parts of the tree decoded separately.
 */
package json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal class JsonCodec(
    private val json: Json = Json(builderAction = ConditionJsonConfig)
) {

    fun <T> decodeString(
        deserializer: DeserializationStrategy<T>,
        string: String
    ): T = json.decodeFromString(deserializer, string)

    fun <T> decodeElement(
        deserializer: DeserializationStrategy<T>,
        jsonElement: JsonElement
    ): T = json.decodeFromJsonElement(deserializer, jsonElement)

    fun parse(staticConfig: String): JsonElement = json.parseToJsonElement(staticConfig)
}
