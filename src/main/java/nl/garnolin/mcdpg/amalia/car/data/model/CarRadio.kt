/*
 * Serializable wrapper that holds the radio station sections as one list.
 */
package nl.garnolin.mcdpg.amalia.car.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CarRadio(
    val stationSections: List<RadioStationSection>,
)
