package nl.garnolin.mcdpg.amalia.car.ui.browser

import androidx.media3.common.MediaItem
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
import nl.garnolin.mcdpg.amalia.car.ui.player.AmaliaCarPlaybackPreparer
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouter
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarTracking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import org.koin.core.component.inject

/**
 * The Android Auto side of the media library: the root comes from [CarLibraryRootFactory], each
 * browsed folder from [CarRouter], and a picked or voice-searched item is played through
 * [AmaliaCarPlaybackPreparer]. Browsing and preparation run on the given IO dispatcher.
 */
internal class CarMediaLibraryCallback(
    private val libraryRootFactory: CarLibraryRootFactory,
    private val router: CarRouter,
    private val playbackPreparer: AmaliaCarPlaybackPreparer,
    ioDispatcher: CoroutineDispatcher,
) : MediaLibrarySession.Callback, AmaliaKoinComponent {

    private val carTracking: CarTracking by inject()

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
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        val result = SettableFuture.create<LibraryResult<ImmutableList<MediaItem>>>()
        scope.launch {
            try {
                carTracking.onRouteChanged(parentId)
                // A failing route already comes back as a single error item.
                result.set(LibraryResult.ofItemList(router.route(parentId), params))
            } catch (exception: Exception) {
                result.setException(exception)
            }
        }
        return result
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
}
