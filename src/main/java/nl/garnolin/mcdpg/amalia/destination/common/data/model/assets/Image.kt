/*
 * Serializable image: a missing alt or baseUrl decodes to null, and missing params to an empty
 * map.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val alt: String? = null,
    val baseUrl: String? = null,
    val params: Map<String, String> = emptyMap(),
)
