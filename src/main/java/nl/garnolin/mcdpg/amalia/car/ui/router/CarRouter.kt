/*
 * Answers Android Auto browse requests by turning a route path into a list of media items. route
 * builds a URI on the CarUriFactory authority, matches it against the registered path patterns and
 * asks the controller for that code. Any failure becomes a one-item list holding an error item, so
 * callers always get a list, and the empty route answers with no items.
 */
package nl.garnolin.mcdpg.amalia.car.ui.router

import android.content.UriMatcher
import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.car.ui.controller.HomeController
import nl.garnolin.mcdpg.amalia.car.ui.controller.NewEpisodesController
import nl.garnolin.mcdpg.amalia.car.ui.controller.PodcastDetailController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RadioController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RecentlyPlayedController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RootController
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.ErrorMediaItemFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class CarRouter constructor(
    private val rootController: RootController,
    private val homeController: HomeController,
    private val newEpisodesController: NewEpisodesController,
    private val podcastDetailController: PodcastDetailController,
    private val recentlyPlayedController: RecentlyPlayedController,
    private val radioController: RadioController,
    private val errorMediaItemFactory: ErrorMediaItemFactory,
    private val uriFactory: CarUriFactory
) {

    companion object {
        const val PATH_EMPTY = "/empty"
        const val PATH_ROOT = "/"
        const val PATH_HOME = "/home"
        const val PATH_PODCAST_DETAIL = "/podcast/*"
        const val PATH_RECENTLY_PLAYED = "/recently_played"
        const val PATH_RECENTLY_ADDED = "/recently_added"
        const val PATH_EPISODE_PLAY = "/episode/*"
        const val PATH_RADIO = "/radio"
        const val PATH_PLAY_RADIO = "/radio/*"

        /**
         * Codes only need to be distinct from each other and from UriMatcher.NO_MATCH (-1); their
         * numeric order has no meaning.
         */
        private const val CODE_EMPTY = 0
        private const val CODE_ROOT = 10
        private const val CODE_HOME = 20
        private const val CODE_PODCAST_DETAIL = 30
        private const val CODE_RECENTLY_PLAYED = 50
        private const val CODE_PODCAST_PLAY = 40
        private const val CODE_NEW_EPISODES = 60
        private const val CODE_RADIO = 70
        private const val CODE_RADIO_PLAY = 80
    }

    /**
     * Built on first use. The authority must equal the one CarUriFactory puts into URIs, or no
     * route matches, and "*" matches exactly one path segment.
     */
    private val matcher: UriMatcher by lazy {
        UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(CarUriFactory.AUTHORITY, PATH_EMPTY, CODE_EMPTY)
            addURI(CarUriFactory.AUTHORITY, PATH_ROOT, CODE_ROOT)
            addURI(CarUriFactory.AUTHORITY, PATH_HOME, CODE_HOME)
            addURI(CarUriFactory.AUTHORITY, PATH_RECENTLY_ADDED, CODE_NEW_EPISODES)
            addURI(CarUriFactory.AUTHORITY, PATH_PODCAST_DETAIL, CODE_PODCAST_DETAIL)
            addURI(CarUriFactory.AUTHORITY, PATH_RECENTLY_PLAYED, CODE_RECENTLY_PLAYED)
            addURI(CarUriFactory.AUTHORITY, PATH_EPISODE_PLAY, CODE_PODCAST_PLAY)
            addURI(CarUriFactory.AUTHORITY, PATH_RADIO, CODE_RADIO)
            addURI(CarUriFactory.AUTHORITY, PATH_PLAY_RADIO, CODE_RADIO_PLAY)
        }
    }

    suspend fun route(path: String) = when (val mediaItemsResult = routeToMediaItems(path)) {
        is AmaliaResult.Success -> mediaItemsResult.value
        is AmaliaResult.Failure -> listOf(errorMediaItemFactory.create(mediaItemsResult.e))
    }

    /**
     * Play-episode and play-radio paths match a code but have no branch here, so like unknown
     * paths they end in the invalid-route failure.
     */
    private suspend fun routeToMediaItems(path: String): AmaliaResult<List<MediaItem>> {
        val routePathUri = uriFactory.createUriFrom(path)
        return when (matcher.match(routePathUri)) {
            CODE_EMPTY -> AmaliaResult.Success(emptyList())
            // The root controller returns a plain list, so it is wrapped here, while the other
            // controllers already return an AmaliaResult.
            CODE_ROOT -> AmaliaResult.Success(rootController.get())
            CODE_HOME -> homeController.get()
            CODE_PODCAST_DETAIL -> podcastDetailController.get(routePathUri.pathSegments[1])
            CODE_RECENTLY_PLAYED -> recentlyPlayedController.get()
            CODE_NEW_EPISODES -> newEpisodesController.get()
            CODE_RADIO -> radioController.get()
            else -> AmaliaResult.Failure(AmaliaCarRouterException())
        }
    }

    /**
     * Private, so callers only see it through the error item that route builds.
     */
    private class AmaliaCarRouterException : IllegalArgumentException("Route path is invalid")
}
