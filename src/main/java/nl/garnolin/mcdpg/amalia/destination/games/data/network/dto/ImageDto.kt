/*
 * Serializable image payload with a source and alt text, both required.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(
    val src: String,
    val alt: String,
)
