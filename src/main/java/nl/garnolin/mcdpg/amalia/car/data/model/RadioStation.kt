/*
 * Serializable data model of one radio station, with its streams grouped in one value.
 */
package nl.garnolin.mcdpg.amalia.car.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RadioStation(val id: String, val name: String, val thumbnail: String, val streams: RadioStreams)
