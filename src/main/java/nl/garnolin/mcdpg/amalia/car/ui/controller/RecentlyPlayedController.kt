/*
 * Builds the car "recently played" list from items still in progress. The continue-listening
 * result is filtered, capped at MAX_COUNT and turned into car media items, each carrying click
 * arguments with its position. A failure is passed on unchanged.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.car.data.model.ListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetContinueListeningMediaUseCase
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.FilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class RecentlyPlayedController(
    private val getContinueListeningItems: GetContinueListeningMediaUseCase,
    private val filterPodcasts: FilterPodcastsUseCase,
    private val carMediaItemFactory: CarMediaItemFactory,
) {

    suspend fun get(): AmaliaResult<List<MediaItem>> {
        // Only a Success produces items; both branches return an AmaliaResult, so callers see a
        // single result type.
        return when (val result = getContinueListeningItems()) {
            is AmaliaResult.Success -> {
                val itemsInProgress = result.value
                val maxCount = MAX_COUNT
                // Filtering runs before the cap, so up to 20 filtered items are kept. For example,
                // 30 fetched and 25 kept by the filter gives indices 0..19.
                val mediaItems = filterPodcasts.filterInProgress(itemsInProgress)
                    .take(maxCount)
                    .mapIndexed { index, itemInProgress ->
                        val clickArguments = ListItemClickArguments(
                            itemInProgress.id,
                            index,
                            "/recently_played".replace("/", ""), // Strip out slashes
                            itemsInProgress.size
                        )
                        carMediaItemFactory.fromItemInProgress(
                            item = itemInProgress,
                            listItemClickArguments = clickArguments
                        )
                    }
                    .toList()
                AmaliaResult.Success(mediaItems)
            }
            is AmaliaResult.Failure -> result
        }
    }

    companion object {
        private const val MAX_COUNT = 20
    }
}
