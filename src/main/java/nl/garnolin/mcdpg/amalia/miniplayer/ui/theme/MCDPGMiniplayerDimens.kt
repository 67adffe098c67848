/*
 * Corner radii, in dp, for the miniplayer and its artwork; both default to 5.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

data class MCDPGMiniplayerDimens(
    val miniplayerCornerRadiusDp: Float = 5f,
    val artworkCornerRadiusDp: Float = 5f,
)
