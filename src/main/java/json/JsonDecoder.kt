/*
 * Decodes JSON text using TypeJsonConfig by default, so polymorphic subtypes are chosen by a
 * "type" field.
 */
package json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class JsonDecoder(
    private val json: Json = Json(builderAction = TypeJsonConfig),
) {

    fun <T> decodeString(deserializer: DeserializationStrategy<T>, string: String): T {
        return json.decodeFromString(deserializer, string)
    }
}
