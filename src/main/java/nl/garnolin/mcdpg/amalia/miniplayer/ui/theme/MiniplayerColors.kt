/*
 * Resolved Compose colors for the progress bar, player background, title and subtitle text, and
 * icons.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.graphics.Color

data class MiniplayerColors(
  val progressIndicator: Color,
  val progressTrack: Color,
  val playerBackground: Color,
  val mediaItemTitleColor: Color,
  val mediaItemSubtitleColor: Color,
  val iconColor: Color
)
