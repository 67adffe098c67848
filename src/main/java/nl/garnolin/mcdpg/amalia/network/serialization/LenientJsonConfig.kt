/*
 * Configures a kotlinx.serialization Json builder to write default values, skip unknown keys,
 * accept relaxed syntax and coerce unusable input values to defaults.
 */
package nl.garnolin.mcdpg.amalia.network.serialization

import kotlinx.serialization.json.JsonBuilder

internal object LenientJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        with(builder) {
            encodeDefaults = true
            coerceInputValues = true
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
