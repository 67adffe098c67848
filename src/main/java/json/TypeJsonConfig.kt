/*
 * Lenient Json builder action that ignores unknown keys and reads polymorphic subtypes from
 * "type".
 */
package json

import kotlinx.serialization.json.JsonBuilder

internal object TypeJsonConfig : (JsonBuilder) -> Unit {

    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.apply {
            ignoreUnknownKeys = true
            isLenient = true
            classDiscriminator = "type"
        }
    }
}
