/*
 * Loads radio station sections from CarApi and keeps a flat in-memory list of their stations. That
 * list lets findRadioStation look a station up by id. The list is filled only as a side effect of
 * getRadioStationSections, which findRadioStation calls first when the list is empty.
 */
package nl.garnolin.mcdpg.amalia.car.data.repository

import nl.garnolin.mcdpg.amalia.car.data.CarApi
import nl.garnolin.mcdpg.amalia.car.data.model.RadioStation
import nl.garnolin.mcdpg.amalia.car.data.model.RadioStationSection
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

@Suppress("ExpressionBodyOrder", "FunctionOrder")
class RadioRepository(
    private val carApi: CarApi,
) {

    /**
     * Replaced on every successful fetch and empty until one succeeds.
     */
    private var stations: List<RadioStation> = emptyList()

    suspend fun findRadioStation(id: String): AmaliaResult<RadioStation> {
        // The result of this fetch is ignored. If the fetch fails, stations stays empty and the
        // lookup below yields the not-found Failure.
        if (stations.isEmpty()) {
            getRadioStationSections()
        }
        // When an id appears in several sections, the first match in section order wins.
        val station = stations.firstOrNull { station -> station.id == id }
            ?: return AmaliaResult.Failure(NoSuchElementException("RadioStation with id: $id is not found in cached data"))
        return AmaliaResult.Success(station)
    }

    suspend fun getRadioStationSections(): AmaliaResult<List<RadioStationSection>> {
        return when (val result = carApi.getRadio()) {
            is AmaliaResult.Success -> {
                // Cache all stations for lookups in findRadioStation
                stations = result.value.stationSections.flatMap {
                    it.stations
                }
                AmaliaResult.Success(result.value.stationSections)
            }

            is AmaliaResult.Failure -> result
        }
    }
}
