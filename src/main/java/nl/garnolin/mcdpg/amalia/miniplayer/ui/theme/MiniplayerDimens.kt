/*
 * Corner radii in Dp for the player container and its artwork.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.unit.Dp

data class MiniplayerDimens(
  val playerCornerRadius: Dp,
  val artworkCornerRadius: Dp
)
