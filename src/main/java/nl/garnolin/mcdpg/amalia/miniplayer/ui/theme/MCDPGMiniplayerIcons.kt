/*
 * Drawable resource ids for the miniplayer's play, pause, stop and close icons, each defaulting to
 * a bundled miniplayer drawable.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.miniplayer.R

data class MCDPGMiniplayerIcons(
    @DrawableRes val play: Int = R.drawable.mcdpg_ic_miniplayer_play,
    @DrawableRes val pause: Int = R.drawable.mcdpg_ic_miniplayer_pause,
    @DrawableRes val stop: Int = R.drawable.mcdpg_ic_miniplayer_stop,
    @DrawableRes val close: Int = R.drawable.mcdpg_ic_miniplayer_close,
)
