package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.http.ParametersBuilder

/**
 * DSL to set [ParametersBuilder] values in a type-safe way
 *
 * @param parametersBuilder the parameters builder to modify
 */
class AmaliaUrlParametersBuilder internal constructor(
    private val parametersBuilder: ParametersBuilder,
) {
    /**
     * Adds a new key-value element where [this] will be used as key and [value] as the value.
     */
    infix fun String.with(value: Any) {
        // Assigning replaces any earlier values for this key; the value is sent as its toString()
        // text.
        parametersBuilder[this] = value.toString()
    }
}
