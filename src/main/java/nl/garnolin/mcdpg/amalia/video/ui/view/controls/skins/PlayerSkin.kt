/*
 * Defines the contract for a controls skin: a type, a visibility flag and setter, optional no-op
 * hooks for binding, show and hide, and a shared handler for control clicks.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

interface PlayerSkin {
    val type: String
    var isVisible: Boolean

    fun bindWith(controlsContainer: ControlsContainer) = Unit

    fun setVisibility(visible: Boolean)

    fun show() = Unit

    fun hide() = Unit

    /**
     * Does nothing without a player manager; exceptions from the click handler are logged and not
     * rethrown.
     */
    fun notifyControlClicked(playerManager: PlayerManager?, control: Control) {
        try {
            playerManager?.onControlClicked(control)
        } catch (exception: Exception) {
            // Errors from handling the control are logged
            log("Failed to handle clicked control", throwable = exception)
        }
    }
}
