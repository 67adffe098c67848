package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import p2.p_2

/**
 * Title and subtitle each carry their own p_2 value.
 */
data class MiniplayerFonts(
  val mediaItemTitle: p_2,
  val mediaItemSubtitle: p_2
)
