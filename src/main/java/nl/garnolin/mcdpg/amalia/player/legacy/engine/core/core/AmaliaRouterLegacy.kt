/*
 * Opens the fullscreen player activity for a player's current media source. requestFullscreen does
 * nothing when the player or its source is null, and startFullscreen does nothing without a
 * current activity or a fullscreenIntentCreator. The intent it builds carries the startup mode,
 * media source and player key as extras.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

object AmaliaRouterLegacy {

    /**
     * This must be assigned before startFullscreen runs; while it is null, every fullscreen
     * request is dropped.
     */
    var fullscreenIntentCreator: ((Context) -> Intent)? = null

    var notificationIntentCreator: ((Context) -> Intent)? = null

    fun requestFullscreen(player: PlayerManagerLegacy?, startupMode: String = "STARTUP_MODE_FROM_CONTROLS") {
        if (player != null) {
            val src = player.src
            if (src != null) {
                startFullscreen(src, player.key, startupMode)
            }
        }
    }

    fun startFullscreen(mediaSource: AmaliaMediaSource, playerKey: String, startupMode: String) {
        val activity: Activity? = AmaliaLifecycle.currentActivity.get()
        if (activity == null) {
            return
        }
        val intent: Intent? = fullscreenIntentCreator?.invoke(activity)?.apply {
            putExtra("ARG_STARTUP_MODE", startupMode)
            putExtra("ARG_MEDIASOURCE", mediaSource)
            putExtra("ARG_PLAYER_KEY", playerKey)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        if (intent == null) {
            return
        }
        // Passing zero for both animations turns off the window transition, in line with
        // FLAG_ACTIVITY_NO_ANIMATION on the intent.
        activity.overridePendingTransition(0, 0)
        activity.startActivity(intent)
    }
}
