package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player

import android.content.Context

/**
 * Defines a listener for requesting a new media session for a specific player.
 */
interface MediaSessionRequestListener {
    /**
     * Invoked when a media session is requested for a specific player.
     *
     * @param context android context
     * @param playerManager player for which the media session is requested
     */
    fun onSessionRequested(context: Context, playerManager: PlayerManagerLegacy)
}
