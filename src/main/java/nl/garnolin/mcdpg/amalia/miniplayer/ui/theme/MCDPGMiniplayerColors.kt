/*
 * Holds the color resource ids that the miniplayer draws with; every default is white except the
 * black player background.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.annotation.ColorRes
import nl.garnolin.mcdpg.amalia.miniplayer.R

/**
 * Fields hold resource ids, not ARGB colors, so they must be resolved through resources before
 * use.
 */
data class MCDPGMiniplayerColors(
    @ColorRes val progressIndicatorRes: Int = R.color.white,
    @ColorRes val progressIndicatorTrackRes: Int = R.color.white,
    @ColorRes val playerBackgroundRes: Int = R.color.black,
    @ColorRes val mediaItemTitleRes: Int = R.color.white,
    @ColorRes val mediaItemSubtitleRes: Int = R.color.white,
    @ColorRes val iconRes: Int = R.color.white,
)
