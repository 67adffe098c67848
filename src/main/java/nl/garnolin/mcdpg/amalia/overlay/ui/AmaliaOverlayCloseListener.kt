package nl.garnolin.mcdpg.amalia.overlay.ui

/**
 * Implemented by the overlay hosts (activities and dialog fragments), so the fragment shown inside
 * can ask its host to close the overlay.
 */
interface AmaliaOverlayCloseListener {
    fun onOverlayCloseClicked()
}
