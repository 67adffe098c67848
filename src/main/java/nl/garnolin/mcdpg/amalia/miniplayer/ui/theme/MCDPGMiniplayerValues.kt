/*
 * Holds the non-visual theme switches; the background image flag defaults to true.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

data class MCDPGMiniplayerValues(
    val showBackgroundImage: Boolean = true,
)
