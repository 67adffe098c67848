/*
 * Picks an overlay presentation from the device size. Tablet-sized hardware gets the requested
 * tablet style, defaulting to a modal; any other device gets a draggable-configurable bottom
 * sheet.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui.style

import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

internal class AmaliaOverlayStyleFactory(private val hardwareInfo: HardwareInfo) {

    fun getTabletAwareStyle(
        tabletStyle: AmaliaOverlayTabletStyle = AmaliaOverlayTabletStyle.Modal,
        draggable: Boolean = true,
    ): AmaliaOverlayStyle {
        return if (hardwareInfo.isTabletSize) {
            when (tabletStyle) {
                AmaliaOverlayTabletStyle.Fullscreen -> AmaliaOverlayStyle.Fullscreen
                AmaliaOverlayTabletStyle.Modal -> AmaliaOverlayStyle.Modal
            }
        } else {
            // The draggable flag is used only in this branch, so tablet callers' value has no
            // effect.
            AmaliaOverlayStyle.BottomSheet(draggable)
        }
    }
}
