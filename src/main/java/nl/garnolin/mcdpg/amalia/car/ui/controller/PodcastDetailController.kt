/*
 * Lists one podcast's episodes as car media items. The episodes for the given id are fetched, a
 * failure is returned unchanged, and each episode becomes one item in repository order.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.car.data.model.ListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.data.repository.CarRepository
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class PodcastDetailController(
    private val carRepository: CarRepository,
    private val carMediaItemFactory: CarMediaItemFactory,
) {
    public suspend fun get(podcastId: String): AmaliaResult<List<MediaItem>> {
        val episodes = when (val result = carRepository.getPodcastEpisodes(podcastId)) {
            is AmaliaResult.Success -> result.value
            is AmaliaResult.Failure -> return result
        }

        // Each item records its zero-based index and the episode count, and the list id embeds the
        // podcast id, so id "42" gives "podcast_42". With four episodes, positions run from 0 to 3
        // with maxItems 4.
        return AmaliaResult.Success(
            episodes.mapIndexed { i, item ->
                carMediaItemFactory.fromEpisode(
                    episode = item,
                    arguments = ListItemClickArguments(
                        episodeId = item.podcastEpisode.id,
                        position = i,
                        listId = "podcast_$podcastId",
                        maxItems = episodes.size,
                    ),
                )
            },
        )
    }
}
