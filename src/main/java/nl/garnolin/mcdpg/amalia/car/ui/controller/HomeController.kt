/*
 * Builds the root list of media items for the car browser from one repository call, turning the
 * car home data into entries through the media item factory. A repository failure is passed
 * straight back before any item is built. On success the list is ordered as the new-episodes entry
 * first, then the featured episodes, then the podcast shows.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.car.data.model.ListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.data.repository.CarRepository
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class HomeController(
    private val stringProvider: StringProvider,
    private val carRepository: CarRepository,
    private val carMediaItemFactory: CarMediaItemFactory,
) {
    public suspend fun get(): AmaliaResult<List<MediaItem>> {
        // Returns early with the repository's failure unchanged, so callers get either the full
        // home list or no items at all.
        val carHome = when (val result = carRepository.getCarHome()) {
            is AmaliaResult.Success -> result.value
            is AmaliaResult.Failure -> return result
        }

        val mediaItems = buildList {
            add(carMediaItemFactory.createNewEpisodes())

            // Each featured episode is tagged as position 1 of 1 in the "featured" list, whatever
            // the number of featured episodes.
            carHome.featuredPodcastEpisodes.map { podcastEpisode ->
                add(
                    carMediaItemFactory.fromEpisode(
                        episode = podcastEpisode,
                        arguments = ListItemClickArguments(
                            episodeId = podcastEpisode.podcastEpisode.id,
                            position = 1,
                            listId = "featured",
                            maxItems = 1,
                        ),
                        header = stringProvider.getString(StringKey.Car.Header.Featured),
                    ),
                )
            }

            carHome.podcastShows.map { podcast ->
                add(
                    carMediaItemFactory.fromShow(
                        show = podcast,
                        header = stringProvider.getString(StringKey.Car.Header.Podcasts),
                    ),
                )
            }
        }

        return AmaliaResult.Success(mediaItems)
    }
}
