/*
 * Builds one miniplayer theme from MCDPGMiniplayerThemeData through the nested Factory. The
 * Factory turns plain numbers into Dp and resolves color resource ids into Compose colors through
 * its Context. It copies the background-image flag and the drawable ids unchanged. Colors are read
 * once, when create runs, so a later change to the context's configuration shows only after create
 * is called again.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import android.content.Context

import androidx.annotation.ColorRes

import androidx.compose.ui.graphics.Color

import androidx.core.content.ContextCompat

import androidx.compose.ui.unit.dp

data class MiniplayerTheme(
  val dimens: MiniplayerDimens,
  val colors: MiniplayerColors,
  val values: MiniplayerValues,
  val icons: MiniplayerIcons
) {

  class Factory(
    private val context: Context
  ) {

    /**
     * Every color id is resolved here, so an id that the context's resources lack makes
     * ContextCompat.getColor throw Resources.NotFoundException.
     */
    fun create(data: MCDPGMiniplayerThemeData): MiniplayerTheme {
      return MiniplayerTheme(
        dimens = MiniplayerDimens(
          playerCornerRadius = data.dimens.miniplayerCornerRadiusDp.dp,
          artworkCornerRadius = data.dimens.artworkCornerRadiusDp.dp
        ),
        colors = MiniplayerColors(
          progressIndicator = toComposeColor(data.colors.progressIndicatorRes),
          progressTrack = toComposeColor(data.colors.progressIndicatorTrackRes),
          playerBackground = toComposeColor(data.colors.playerBackgroundRes),
          mediaItemTitleColor = toComposeColor(data.colors.mediaItemTitleRes),
          mediaItemSubtitleColor = toComposeColor(data.colors.mediaItemSubtitleRes),
          iconColor = toComposeColor(data.colors.iconRes)
        ),
        values = MiniplayerValues(
          showBackgroundImage = data.values.showBackgroundImage
        ),
        icons = MiniplayerIcons(
          play = data.icons.play,
          pause = data.icons.pause,
          stop = data.icons.stop,
          close = data.icons.close
        ),
      )
    }

    private fun toComposeColor(
      @ColorRes id: Int
    ): Color {
      // getColor returns a packed ARGB int, which Color(Int) reads as is; for example, 0xFF000000
      // gives opaque black.
      return Color(ContextCompat.getColor(context, id))
    }
  }
}
