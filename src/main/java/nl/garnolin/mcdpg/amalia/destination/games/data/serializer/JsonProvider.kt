package nl.garnolin.mcdpg.amalia.destination.games.data.serializer

import kotlinx.serialization.json.Json

/**
 * Holds the Json used for the games BFF: unknown keys are skipped and invalid values fall back to
 * their defaults, so new fields in a response do not break decoding.
 */
internal class JsonProvider {
    val json: Json = Json {
        encodeDefaults = true
        coerceInputValues = true
        ignoreUnknownKeys = true
        isLenient = true
    }
}
