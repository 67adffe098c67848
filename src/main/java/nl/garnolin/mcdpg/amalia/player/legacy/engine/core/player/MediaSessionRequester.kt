package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player

import android.content.Context

import java.util.ArrayList

/**
 * Used to request media sessions to get a [MediaSession][androidx.media3.session.MediaSession]
 * object for a specific player. Registering for callbacks on this request lets you create media
 * sessions on demand.
 */
class MediaSessionRequester {

    /**
     * Listeners are called in registration order. Duplicates are kept out by
     * registerRequestListener.
     */
    private val listeners: MutableList<MediaSessionRequestListener> = ArrayList()

    /**
     * Trigger a media session request.
     *
     * @param context used to build a media session
     * @param playerManager the player manager that wants to use a media session
     */
    fun requestSession(context: Context, playerManager: PlayerManagerLegacy) {
        // Listeners run synchronously on the caller's thread. A listener must not register or
        // unregister during this loop, because changing the ArrayList mid-iteration throws
        // ConcurrentModificationException.
        for (listener in listeners) {
            listener.onSessionRequested(context, playerManager)
        }
    }

    /**
     * Register a media session request listener.
     *
     * @param listener the listener to add
     */
    fun registerRequestListener(listener: MediaSessionRequestListener) {
        // Duplicate detection uses equals(), so an equal listener is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Unregister a media session request listener.
     *
     * @param listener the listener to remove
     */
    fun unregisterRequestListener(listener: MediaSessionRequestListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }
}
