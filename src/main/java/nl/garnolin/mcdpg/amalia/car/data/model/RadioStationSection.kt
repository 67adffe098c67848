/*
 * Serializable titled group of radio stations, kept in the order given.
 */
package nl.garnolin.mcdpg.amalia.car.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RadioStationSection(val title: String, val stations: List<RadioStation>)
