/*
 * Callback notified when the controls container is shown or hidden.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

public fun interface AmaliaControlsContainerVisibilityListener {

    public fun onControlsContainerVisibilityChanged(isVisible: Boolean)
}
