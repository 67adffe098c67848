/*
 * Serializable model holding two optional radio stream URLs.
 */
package nl.garnolin.mcdpg.amalia.car.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RadioStreams(
    val aac: String?,
    val mp3: String?,
)
