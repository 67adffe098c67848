package nl.garnolin.mcdpg.amalia.network.serialization

import kotlinx.serialization.json.Json

/**
 * Builds the Json formats the API clients decode with.
 */
internal class ApiJsonSerialFormatFactory {
    val lenientJson: Json = Json(builderAction = LenientJsonConfig)
}
