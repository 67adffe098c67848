package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * Title and subtitle each carry their own FontFamily value.
 */
data class MiniplayerFonts(
  val mediaItemTitle: FontFamily,
  val mediaItemSubtitle: FontFamily
)
