/*
 * Manages the lifecycle of the library session for the service. updateOrCreateMediaSession builds
 * a session around the forwarding player and the library callbacks when none is live; otherwise it
 * re-links the current active player. releasePlayer tears both down. The session lives in the
 * shared state holder, and isSessionReleased records whether that session may be reused.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library

import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerPoolLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerManagerSessionRepositoryLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaMediaNotificationIntentWrapperActivity
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import java.util.UUID

internal class AmaliaMediaLibraryUsecase(
    private val playerManagerSessionRepository: AmaliaPlayerManagerSessionRepositoryLegacy,
    private val libraryCallbackRegistry: AmaliaLibraryCallbackForwarder,
    val mediaSessionPlayer: MediaSessionPlayerManagerForwarder,
    private val playerManagerPool: PlayerManagerPoolLegacy,
    val serviceHolder: AmaliaMediaLibraryServiceState,
) {
    /**
     * Starts as true, so the first updateOrCreateMediaSession always builds a session. Only
     * createMediaSession clears this flag, and only releasePlayer sets it again.
     */
    var isSessionReleased: Boolean = true

    private fun createMediaSession(service: MediaLibraryService) {
        val session = MediaLibrarySession.Builder(service, mediaSessionPlayer, libraryCallbackRegistry).apply {
            // A random UUID suffix gives each built session a distinct id: the package name, then
            // a dot, then a fresh UUID.
            setId("${service.packageName}.${UUID.randomUUID()}")
            setSessionActivity(AmaliaMediaNotificationIntentWrapperActivity.createPendingIntent(service))
        }.build()

        log("Session created")

        // The active player is registered with the repository only when the pool has one; with no
        // active player, the session is still stored below.
        updateActivePlayerManagerSession(session, playerManagerPool.activePlayer)

        serviceHolder.session = session
        isSessionReleased = false
    }

    private fun updateActivePlayerManagerSession(
        session: MediaLibrarySession?,
        playerManager: PlayerManagerLegacy?,
    ) {
        // Does nothing when either argument is null, so a missing active player leaves the
        // repository unchanged.
        if (session != null && playerManager != null) {
            serviceHolder.session = session
            playerManagerSessionRepository.setActivePlayerManagerSession(playerManager)
        }
    }

    fun releasePlayer() {
        // Releases the forwarder before the session, then clears the holder so that isRunning
        // reports false.
        mediaSessionPlayer.release()
        serviceHolder.session?.release()
        serviceHolder.session = null
        isSessionReleased = true
    }

    fun updateOrCreateMediaSession(mediaLibraryService: MediaLibraryService) {
        val isRunning = isRunning(serviceHolder.session)

        if (!isRunning) {
            createMediaSession(mediaLibraryService)
        } else if (isRunning) {
            updateMediaSession()
        }
    }

    /**
     * A session that is present but flagged as released counts as not running, which forces a
     * rebuild.
     */
    private fun isRunning(session: MediaSession?): Boolean = session != null && !isSessionReleased

    private fun updateMediaSession() {
        updateActivePlayerManagerSession(serviceHolder.session, playerManagerPool.activePlayer)
    }

    /**
     * Returns the forwarder's verdict; false makes the service fall back to a placeholder
     * foreground notification.
     */
    fun onMediaButtonPressed(): Boolean = mediaSessionPlayer.onMediaButtonPressed()
}
