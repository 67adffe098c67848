/*
 * Forwards fullscreen launching and the two intent-creator settings to AmaliaRouterLegacy. It also
 * adds a fullscreen entry point that takes its media source and key from a PlayerManager.
 */
package nl.garnolin.mcdpg.amalia.player.compat.router

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.core.AmaliaRouterLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource

object AmaliaRouter {

    fun startFullscreen(
        mediaSource: AmaliaMediaSource,
        playerKey: String,
        startupMode: String,
    ) {
        AmaliaRouterLegacy.startFullscreen(
            mediaSource,
            playerKey,
            startupMode,
        )
    }

    /**
     * Does nothing when playerManager is null or its src is null. Otherwise it starts fullscreen
     * with that manager's src and key.
     */
    fun requestFullscreen(
        playerManager: PlayerManager?,
        startupMode: String = "STARTUP_MODE_FROM_CONTROLS",
    ) {
        playerManager?.let {
            it.src?.let { src ->
                startFullscreen(
                    mediaSource = src,
                    playerKey = it.key,
                    startupMode = startupMode,
                )
            }
        }
    }

    /**
     * Getter and setter both use the legacy router's field, so a value set here is the one
     * AmaliaRouterLegacy holds.
     */
    var fullscreenIntentCreator
        get() = AmaliaRouterLegacy.fullscreenIntentCreator
        set(v) {
            AmaliaRouterLegacy.fullscreenIntentCreator = v
        }

    /**
     * Like fullscreenIntentCreator, this keeps no state of its own.
     */
    var notificationIntentCreator
        get() = AmaliaRouterLegacy.notificationIntentCreator
        set(v) {
            AmaliaRouterLegacy.notificationIntentCreator = v
        }
}
