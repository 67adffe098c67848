/*
 * Bundles values, dimensions, colors and icons into one theme input; its all-default instance is
 * what the Compose default theme is created from.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

data class MCDPGMiniplayerThemeData(
    val values: MCDPGMiniplayerValues = MCDPGMiniplayerValues(),
    val dimens: MCDPGMiniplayerDimens = MCDPGMiniplayerDimens(),
    val colors: MCDPGMiniplayerColors = MCDPGMiniplayerColors(),
    val icons: MCDPGMiniplayerIcons = MCDPGMiniplayerIcons(),
)
