/*
 * Runs the media library service that hands the player's session to outside controllers. On
 * creation it installs the injected session listener and notification provider, then asks the
 * usecase to build a session or refresh the one already held in the shared state holder. A
 * controller gets that session from onGetSession only if it is the platform MediaController
 * package or passes the package validator; any other caller gets null. A key-down media button
 * intent is first offered to the usecase, and if the usecase does not handle it, the service
 * enters the foreground with a placeholder notification. Removing the task or destroying the
 * service releases the player and the session.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library

import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession.ControllerInfo
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject

internal class AmaliaMediaLibraryService : MediaLibraryService(), AmaliaKoinComponent {

    /**
     * These dependencies are resolved lazily through Koin, on first access rather than at
     * construction.
     */
    private val mediaLibraryUsecase by inject<AmaliaMediaLibraryUsecase>()
    private val mediaNotificationProvider by inject<AmaliaMediaNotificationProvider>()
    private val packageValidator by inject<PackageValidator>()
    private val mediaSessionServiceListener by inject<AmaliaMediaSessionServiceListener>()
    // endregion

    // region override methods
    override fun onCreate() {
        super.onCreate()
        // Set the listener of this media session service.
        setListener(mediaSessionServiceListener)

        // Set the custom media notification provider.
        setMediaNotificationProvider(mediaNotificationProvider)

        // Reuses the held session if one exists and has not been released; otherwise builds a new
        // session bound to this service.
        mediaLibraryUsecase.updateOrCreateMediaSession(this)
    }

    override fun onDestroy() {
        // Releases the forwarding player and the session, and clears the held session, before the
        // base class tears down.
        mediaLibraryUsecase.releasePlayer()
        super.onDestroy()
    }

    /**
     * Media button intents are handled here but are still passed to the base implementation, whose
     * return value is returned unchanged.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Check if this service was started by a media button event
        if (intent.isMediaButtonEvent() && intent.isKeyDown()) {
            handleMediaButton()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(intent: Intent?) {
        // Performs the same release as onDestroy, so the held session becomes null and a later
        // onCreate builds a fresh one.
        mediaLibraryUsecase.releasePlayer()
        // The task was removed, so stop this service.
        stopSelf()
    }

    /**
     * Returning null refuses the controller. A valid caller gets the session held in
     * serviceHolder, which is itself null after releasePlayer.
     */
    override fun onGetSession(controllerInfo: ControllerInfo): MediaLibrarySession? {
        return controllerInfo.isValidSession().run {
            if (this) {
                mediaLibraryUsecase.serviceHolder.session
            } else {
                null
            }
        }
    }
    // endregion

    // region private methods
    private fun Intent?.isKeyDown(): Boolean = this.getKeyAction() == KeyEvent.ACTION_DOWN

    /**
     * A null intent, missing extras or an extra that is not a KeyEvent yields -1, which never
     * equals ACTION_DOWN, so isKeyDown is false.
     */
    private fun Intent?.getKeyAction(): Int = (this?.extras?.get(Intent.EXTRA_KEY_EVENT) as? KeyEvent)?.action ?: -1

    private fun Intent?.isMediaButtonEvent(): Boolean {
        // A null intent or null action makes each part false; both the hash comparison and the
        // full string comparison must pass.
        return this?.action?.hashCode()?.equals(MEDIA_BUTTON_ACTION_HASHCODE) ?: false &&
            this?.action?.equals(MEDIA_BUTTON_ACTION) ?: false
    }

    private fun handleMediaButton() {
        // Check if were able to resolve this ourselves.
        if (!mediaLibraryUsecase.onMediaButtonPressed()) {
            // Resolve this by starting a dummy foreground service.
            startDummyForeground()
        }
    }

    /**
     * Only the caller's package name and uid are checked; the platform controller package is
     * accepted without consulting the validator.
     */
    private fun ControllerInfo.isValidSession(): Boolean {
        // Check valid package names for allowed package names.
        return packageName == MEDIA_CONTROLLER_PACKAGE ||
            packageValidator.isKnownCaller(packageName, uid)
    }

    /**
     * Any exception from creating the channel, building the notification or calling
     * startForeground is logged and swallowed, so onStartCommand still reaches the base
     * implementation.
     */
    private fun startDummyForeground() = try {
        mediaNotificationProvider.ensureMediaNotificationChannel()
        val notification = mediaNotificationProvider.createDummyForegroundNotification()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    } catch (e: Exception) {
        log("Something went wrong", throwable = e)
    }
    // endregion

    private companion object {
        const val MEDIA_BUTTON_ACTION = "android.intent.action.MEDIA_BUTTON"
        const val MEDIA_BUTTON_ACTION_HASHCODE = 1997055314
        const val MEDIA_CONTROLLER_PACKAGE = "android.media.session.MediaController"
        /**
         * One fixed id is used for every placeholder foreground notification this service posts.
         */
        const val NOTIFICATION_ID = 1001
    }
}
