package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal class GameDestinationPlayerThemeProvider(
    private val context: Context,
    private val themeData: MCDPGGameDestinationPlayerThemesData
) {
    fun createTheme(isDarkTheme: Boolean): GameDestinationPlayerTheme {
        // This local shadows the constructor property, so the calls below read the chosen light or
        // dark entry, not the whole data.
        val themeData = when (isDarkTheme) {
            true -> themeData.dark
            false -> themeData.light
        }
        return GameDestinationPlayerTheme(
                colors = themeData.colors.toDomain(context, isDarkTheme),
                icons =themeData.icons.toDomain(),
                dimens = themeData.dimens.toDomain()
            )
    }

    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons.toDomain() =
        GameDestinationPlayerTheme.Icons(closeIconRes, shareIconRes, feedbackIconRes)

    /**
     * Converts a plain number into a Dp, for example 56 becomes 56.dp.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Dimens.toDomain() =
        GameDestinationPlayerTheme.Dimens(toolbarHeightDp.dp)


    /**
     * The flag is passed in again because skeleton colors are not part of the theme data and are
     * picked here per mode.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors.toDomain(context: Context, isDarkTheme: Boolean) =
        GameDestinationPlayerTheme.Colors(
            toolbar = GameDestinationPlayerTheme.Colors.Toolbar(
                background = toComposeColor(toolbarBackgroundRes, context),
                closeIcon = toComposeColor(closeIconRes, context),
                shareIcon = toComposeColor(shareIconRes, context),
                feedbackIcon = toComposeColor(feedbackIconRes, context)
            ),
            skeleton = GameDestinationPlayerTheme.Colors.Skeleton(
                background = if (isDarkTheme) AmaliaColors.BlackRussian else AmaliaColors.WildSand,
                highlight = if (isDarkTheme) AmaliaColors.BlackPearl else AmaliaColors.White
            ),
        )

    /**
     * ContextCompat.getColor resolves the resource against the context's current configuration. An
     * ID that is not a color resource throws instead of falling back.
     */
    private fun toComposeColor(res: Int, context: Context) = Color(ContextCompat.getColor(context, res))
}
