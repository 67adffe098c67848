/*
 * Parcelable input for starting an overlay. It is keyed by overlay id rather than by game id and
 * session.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId

@Parcelize
data class InitGameOverlayConfig(
    val id: MCDPGGameOverlayId,
    val gigyaUserId: String?,
    val deeplinkParams: Map<String, String>,
) : Parcelable
