/*
 * Describes a serializable payload holding one leadgen entry, which carries a template string,
 * string-to-string data and a nested output type.
 */
package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.Serializable

@Serializable
internal data class CreativeEnrichmentModel(
    val leadgen: Leadgen,
) {
    @Serializable
    data class Leadgen(
        val template: String,
        val data: Map<String, String>,
        val output: Output,
    ) {
        @Serializable
        data class Output(val type: String)
    }
}
