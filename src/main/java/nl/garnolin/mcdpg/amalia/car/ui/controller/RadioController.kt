/*
 * Presents radio stations grouped in sections as one flat list of car media items, each carrying
 * its section title as header. get fetches the sections and hands a success to createMediaItems,
 * returning a failure as it came.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.car.data.model.ListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.data.model.RadioStationSection
import nl.garnolin.mcdpg.amalia.car.data.repository.RadioRepository
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class RadioController(
    private val radioRepository: RadioRepository,
    private val carMediaItemFactory: CarMediaItemFactory,
) {
    private fun createMediaItems(sections: List<RadioStationSection>): List<MediaItem> {
        // Total station count over every section, used as maxItems for each item.
        val variantCount = sections.flatMap { it.stations }.size
        // Index runs across all sections, not per section
        var index = 0
        // Sections are flattened in order, so sections of two and three stations give positions 0
        // to 4, each with maxItems 5. The list id is "radio" after the slash is stripped.
        return sections.flatMap { section ->
            section.stations.map { station ->
                carMediaItemFactory.fromRadioStation(
                    header = section.title,
                    station = station,
                    arguments = ListItemClickArguments(
                        episodeId = station.id,
                        position = index++,
                        listId = "/radio".replace("/", ""),
                        maxItems = variantCount,
                    ),
                )
            }
        }
    }

    public suspend fun get(): AmaliaResult<List<MediaItem>> {
        return when (val result = radioRepository.getRadioStationSections()) {
            is AmaliaResult.Success -> AmaliaResult.Success(createMediaItems(result.value))
            is AmaliaResult.Failure -> result
        }
    }
}
