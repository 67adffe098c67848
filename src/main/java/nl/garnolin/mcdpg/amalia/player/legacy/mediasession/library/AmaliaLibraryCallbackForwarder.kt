package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ConnectionResult
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaCommandButtonMapper
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaCustomAction
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaCustomActionRegistry
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaSessionControllerAdapter

/**
 * The library session's callback. Connection and the notification's custom actions are handled
 * here; browsing, search and playback requests go to the delegate (the car library, once the car
 * module is installed) and fall back to media3's defaults without one.
 */
internal class AmaliaLibraryCallbackForwarder(
    private val sessionControllerAdapter: AmaliaSessionControllerAdapter,
    private val customActionRegistry: AmaliaCustomActionRegistry,
    private val commandButtonMapper: AmaliaCommandButtonMapper,
) : MediaLibrarySession.Callback {

    private var callbackDelegate: MediaLibrarySession.Callback? = null

    /**
     * Replaces any earlier delegate.
     */
    fun setCallbackDelegate(delegate: MediaLibrarySession.Callback) {
        callbackDelegate = delegate
    }

    override fun onConnect(session: MediaSession, controller: ControllerInfo): ConnectionResult {
        // Every registered custom action is offered under the command its button sends.
        val sessionCommands = ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon().apply {
            customActionRegistry.actions.forEach { action ->
                commandButtonMapper.from(action).sessionCommand?.let { add(it) }
            }
        }.build()
        return ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(sessionCommands)
            .setAvailablePlayerCommands(
                sessionControllerAdapter.onGetAvailableCommands(ConnectionResult.DEFAULT_PLAYER_COMMANDS)
            )
            .build()
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        sessionControllerAdapter.onAmaliaCustomActionClicked(AmaliaCustomAction.fromSessionCommand(customCommand))
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: ControllerInfo,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> =
        callbackDelegate?.onGetLibraryRoot(session, browser, params)
            ?: super.onGetLibraryRoot(session, browser, params)

    override fun onGetItem(
        session: MediaLibrarySession,
        browser: ControllerInfo,
        mediaId: String,
    ): ListenableFuture<LibraryResult<MediaItem>> =
        callbackDelegate?.onGetItem(session, browser, mediaId)
            ?: super.onGetItem(session, browser, mediaId)

    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> =
        callbackDelegate?.onGetChildren(session, browser, parentId, page, pageSize, params)
            ?: super.onGetChildren(session, browser, parentId, page, pageSize, params)

    override fun onSearch(
        session: MediaLibrarySession,
        browser: ControllerInfo,
        query: String,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<Void>> =
        callbackDelegate?.onSearch(session, browser, query, params)
            ?: super.onSearch(session, browser, query, params)

    override fun onGetSearchResult(
        session: MediaLibrarySession,
        browser: ControllerInfo,
        query: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> =
        callbackDelegate?.onGetSearchResult(session, browser, query, page, pageSize, params)
            ?: super.onGetSearchResult(session, browser, query, page, pageSize, params)

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> =
        callbackDelegate?.onAddMediaItems(mediaSession, controller, mediaItems)
            ?: super.onAddMediaItems(mediaSession, controller, mediaItems)
}
