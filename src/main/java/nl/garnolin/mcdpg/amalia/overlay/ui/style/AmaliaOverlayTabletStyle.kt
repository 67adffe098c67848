package nl.garnolin.mcdpg.amalia.overlay.ui.style

/**
 * How an overlay is shown on a tablet: as a modal dialog or full screen.
 */
enum class AmaliaOverlayTabletStyle {
    Modal,
    Fullscreen,
}
