/*
 * Turns the resource-id based MCDPGGameOverlayThemeData into a GameOverlayTheme. createTheme
 * resolves the toolbar colors through the stored Context, picks the skeleton colors from
 * AmaliaColors by isDarkTheme, and copies the icon ids unchanged.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import android.content.Context

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal class GameOverlayThemeProvider(
    private val context: Context,
    private val themeData: MCDPGGameOverlayThemeData
) {

    fun createTheme(isDarkTheme: Boolean): GameOverlayTheme {
        return GameOverlayTheme(
            colors = themeData.colors.toDomain(context = context, isDarkTheme = isDarkTheme),
            icons = themeData.icons.toDomain()
        )
    }

    /**
     * isDarkTheme switches only the skeleton pair. Dark gives BlackRussian and BlackPearl, and
     * light gives WildSand and White. The toolbar colors come from whatever the Context's
     * resources return for each id.
     */
    private fun MCDPGGameOverlayThemeData.Colors.toDomain(
        context: Context,
        isDarkTheme: Boolean
    ): GameOverlayTheme.Colors {
        return GameOverlayTheme.Colors(
            toolbar = GameOverlayTheme.Colors.Toolbar(
                background = toolbarBackgroundRes.toComposeColor(context = context),
                closeIcon = closeIconRes.toComposeColor(context = context),
                shareIcon = shareIconRes.toComposeColor(context = context)
            ),
            skeleton = GameOverlayTheme.Colors.Skeleton(
                background = if (isDarkTheme) AmaliaColors.BlackRussian else AmaliaColors.WildSand,
                highlight = if (isDarkTheme) AmaliaColors.BlackPearl else AmaliaColors.White
            )
        )
    }

    private fun MCDPGGameOverlayThemeData.Icons.toDomain(): GameOverlayTheme.Icons {
        return GameOverlayTheme.Icons(
            closeIconRes = closeIconRes,
            shareIconRes = shareIconRes
        )
    }

    /**
     * ContextCompat.getColor returns a packed ARGB Int, which Color(Int) reads as ARGB. An id that
     * is not a color resource makes getColor throw Resources.NotFoundException.
     */
    private fun @receiver:ColorRes Int.toComposeColor(context: Context): Color {
        return Color(ContextCompat.getColor(context, this))
    }
}
