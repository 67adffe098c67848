/*
 * Turns the repository's recent podcast episodes into car media items. A repository failure is
 * passed back unchanged; otherwise one item is made per episode, in the same order.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.car.data.model.ListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.data.repository.CarRepository
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class NewEpisodesController(
    private val carRepository: CarRepository,
    private val carMediaItemFactory: CarMediaItemFactory,
) {
    public suspend fun get(): AmaliaResult<List<MediaItem>> {
        val episodes = when (val result = carRepository.getRecentPodcastEpisodes()) {
            is AmaliaResult.Success -> result.value
            is AmaliaResult.Failure -> return result
        }

        // Positions are zero-based and maxItems is the full count, so three episodes give
        // positions 0, 1 and 2 with maxItems 3, and an empty list yields an empty success. The
        // list id becomes "recently_added" once the slash is stripped.
        return AmaliaResult.Success(
            episodes.mapIndexed { i, item ->
                carMediaItemFactory.fromEpisode(
                    episode = item,
                    arguments = ListItemClickArguments(
                        episodeId = item.podcastEpisode.id,
                        position = i,
                        listId = "/recently_added".replace("/", ""),
                        maxItems = episodes.size,
                    ),
                )
            },
        )
    }
}
