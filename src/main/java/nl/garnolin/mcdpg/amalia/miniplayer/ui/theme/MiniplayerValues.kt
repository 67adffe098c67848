/*
 * Boolean switch that decides whether the miniplayer shows a background image.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

data class MiniplayerValues(
  val showBackgroundImage: Boolean
)
