/*
 * Classifies how the overlay changes between two states. Going from null to an overlay opens,
 * going from an overlay to null closes, and every other pair reports None.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

internal enum class OverlayUpdate {
    Opening,
    Closing,
    None;

    companion object {
        fun calculate(
            previous: ProductionOverlay?,
            new: ProductionOverlay?
        ): OverlayUpdate = if (previous == null) {
            if (new == null) None else Opening
        } else {
            // Replacing one overlay with another, even one with a different id, reports None.
            if (new == null) Closing else None
        }
    }
}
