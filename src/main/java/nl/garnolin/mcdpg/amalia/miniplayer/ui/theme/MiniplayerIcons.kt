/*
 * Drawable resource ids for the play, pause, stop and close icons.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.annotation.DrawableRes

data class MiniplayerIcons(
  @DrawableRes val play: Int,
  @DrawableRes val pause: Int,
  @DrawableRes val stop: Int,
  @DrawableRes val close: Int
)
