package nl.garnolin.mcdpg.amalia.car.ui.browser

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ControllerInfo
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.car.ui.controller.SearchController
import nl.garnolin.mcdpg.amalia.car.ui.player.AmaliaCarPlaybackPreparer
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouter
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouterTitles
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarTracking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * The Android Auto side of the media library: the root comes from [CarLibraryRootFactory], each
 * browsed folder from [CarRouter], and a picked or voice-searched item is played through
 * [AmaliaCarPlaybackPreparer]. A search (advertised by the root) lists the episode [SearchController]
 * finds, as a playable item under its play route. Browsing, search and preparation run on the given
 * IO dispatcher.
 */
internal class CarMediaLibraryCallback(
    private val libraryRootFactory: CarLibraryRootFactory,
    private val router: CarRouter,
    private val playbackPreparer: AmaliaCarPlaybackPreparer,
    ioDispatcher: CoroutineDispatcher,
) : MediaLibrarySession.Callback, AmaliaKoinComponent {

    private val carTracking: CarTracking by inject()
    private val searchController: SearchController by inject()
    private val carRouterTitles: CarRouterTitles by inject()

    /** The last onSearch's query and result, handed out by the onGetSearchResult that follows it. */
    @Volatile
    private var lastSearch: Pair<String, List<MediaItem>>? = null

    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: ControllerInfo,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> =
        Futures.immediateFuture(libraryRootFactory.createRoot(browser.packageName, browser.uid))

    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = inScope {
        carTracking.onRouteChanged(parentId)
        // A failing route already comes back as a single error item.
        LibraryResult.ofItemList(router.route(parentId), params)
    }

    /**
     * A chosen item carries its media id, a voice search its query; either is prepared and
     * played by the car playback preparer. The items are handed back unchanged.
     */
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> {
        mediaItems.firstOrNull()?.let { mediaItem ->
            val searchQuery = mediaItem.requestMetadata.searchQuery
            scope.launch {
                if (searchQuery != null) {
                    playbackPreparer.onPrepareFromSearch(searchQuery, true)
                } else {
                    playbackPreparer.onPrepareFromMediaId(mediaItem.mediaId, true, mediaItem.requestMetadata.extras)
                }
            }
        }
        return Futures.immediateFuture(mediaItems)
    }

    override fun onSearch(
        session: MediaLibrarySession,
        browser: ControllerInfo,
        query: String,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<Void>> = inScope {
        val items = search(query).also { lastSearch = query to it }
        session.notifySearchResultChanged(browser, query, items.size, params)
        LibraryResult.ofVoid(params)
    }

    override fun onGetSearchResult(
        session: MediaLibrarySession,
        browser: ControllerInfo,
        query: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = inScope {
        val items = lastSearch?.takeIf { it.first == query }?.second ?: search(query)
        LibraryResult.ofItemList(items.drop(page * pageSize).take(pageSize), params)
    }

    /** Runs [block] on the IO scope; its result or exception completes the returned future. */
    private fun <T> inScope(block: suspend () -> T): ListenableFuture<T> {
        val result = SettableFuture.create<T>()
        scope.launch {
            try {
                result.set(block())
            } catch (exception: Exception) {
                result.setException(exception)
            }
        }
        return result
    }

    /**
     * The match is shown as the new-episodes item it is (the search looks among those episodes), else (a
     * match from the history) under the title stored for its route.
     */
    private suspend fun search(query: String): List<MediaItem> {
        val mediaId = searchController.getMediaIdFromQuery(query) ?: return emptyList()
        return router.route(CarRouter.PATH_RECENTLY_ADDED).filter { it.mediaId == mediaId }.ifEmpty {
            val metadata = MediaMetadata.Builder()
                .setTitle(carRouterTitles.values[mediaId] ?: query)
                .setIsBrowsable(false)
                .setIsPlayable(true)
                .build()
            listOf(MediaItem.Builder().setMediaId(mediaId).setMediaMetadata(metadata).build())
        }
    }
}
