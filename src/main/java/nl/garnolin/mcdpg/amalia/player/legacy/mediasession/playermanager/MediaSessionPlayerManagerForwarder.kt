/*
 * Bridges a media session to the legacy player manager, adding resumption and controller tweaks on
 * top of the default forwarder. Each content state change goes to the controller adapter and, when
 * it carries a source, into the resumption repository. A media button press with nothing loaded
 * reloads that saved source. Available commands and the current media item pass through the
 * adapter before reaching the session.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.content.Context

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerPoolLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerLegacyMediasessionSettings
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerManagerSessionRepositoryLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaMediaSessionResumptionRepository
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaSessionControllerAdapter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

class MediaSessionPlayerManagerForwarder(
    context: Context,
    playerManagerPool: PlayerManagerPoolLegacy,
    playerManagerSessionRepository: AmaliaPlayerManagerSessionRepositoryLegacy,
    settings: AmaliaPlayerLegacyMediasessionSettings,
    private val sessionControllerAdapter: AmaliaSessionControllerAdapter,
    private val mediaSessionResumptionRepository: AmaliaMediaSessionResumptionRepository,
    mainDispatcher: CoroutineDispatcher,
) : DefaultMediaSessionPlayerManagerForwarder(
        context = context,
        playerManagerPool = playerManagerPool,
        settings = settings,
        sessionRepository = playerManagerSessionRepository,
        mainDispatcher = mainDispatcher,
    ) {
    /**
     * Loads the source into the current player manager; media resumption reuses this to load the
     * stored source.
     */
    fun setAmaliaMediaSource(src: AmaliaMediaSource) {
        withPlayerManager { setSource(src) }
    }

    override fun onPlayerManagerStateChanged(state: ContentState) {
        // Update the adapter state first
        sessionControllerAdapter.updateState(state)
        updateResumableMediaSource(state.mediaSource)
    }

    private fun updateResumableMediaSource(source: AmaliaMediaSource?) {
        // Null input keeps the previously stored resumable source
        if (source == null) return
        // Saving each non-null source keeps the last played one in the repository for
        // startMediaResumption to read back.
        mediaSessionResumptionRepository.setResumableSource(source)
    }

    private fun startMediaResumption(): Boolean {
        val source = mediaSessionResumptionRepository.getResumableSource()

        // Returning false reports that nothing could be resumed, and onMediaButtonPressed passes
        // this to its caller.
        if (source == null) return false
        setAmaliaMediaSource(source)

        return true
    }

    /**
     * The adapter receives the base command set and returns the set the session will see.
     */
    override fun getAvailableCommands(): Player.Commands =
        sessionControllerAdapter.onGetAvailableCommands(super.getAvailableCommands())

    override fun seekToPrevious() {
        // The qualified this sends the call to the forwarder's own seekTo rather than one on the
        // lambda receiver.
        withPlayerManager {
            // Override behaviour: always restart playback
            this@MediaSessionPlayerManagerForwarder.seekTo(0L)
        }
    }

    fun onMediaButtonPressed(): Boolean {
        // Both elvis operators give 0, so a missing player, engine or result counts as nothing
        // loaded.
        val mediaItemCount =
            withPlayerManager { player?.exoPlayerEngine?.mediaItemCount ?: 0 } ?: 0
        // For example, one queued item returns true at once without touching the stored source.
        if (mediaItemCount > 0) return true

        // Nothing loaded: try to resume the last known source
        return startMediaResumption()
    }

    override fun getCurrentMediaItem(): MediaItem? =
        sessionControllerAdapter.onGetMediaItem(super.getCurrentMediaItem())
}
