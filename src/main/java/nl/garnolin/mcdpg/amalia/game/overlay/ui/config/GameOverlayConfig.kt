/*
 * Parcelable settings for one game overlay session, so they can be passed through Android bundles.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class GameOverlayConfig(
    val sessionId: String = "amalia-android-${UUID.randomUUID()}",
    val gameId: String,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String>,
    val isLandscape: Boolean,
) : Parcelable
