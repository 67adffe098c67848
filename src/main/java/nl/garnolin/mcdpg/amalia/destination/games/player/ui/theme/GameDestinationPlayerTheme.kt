/*
 * Holds the resolved values that player UI components read, nested into colors, icons and
 * dimensions; GameDestinationPlayerThemeProvider builds it from the light or dark theme data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class GameDestinationPlayerTheme(
    val colors: Colors,
    val icons: Icons,
    val dimens: Dimens
) {

    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton
    ) {
        data class Toolbar(
            val background: Color,
            val closeIcon: Color,
            val shareIcon: Color,
            val feedbackIcon: Color
        )

        data class Skeleton(
            val background: Color,
            val highlight: Color
        )
    }

    /**
     * These are raw resource IDs copied unchanged from the theme data, unlike colors, which are
     * resolved to Color values.
     */
    data class Icons(
        val closeIconRes: Int,
        val shareIconRes: Int,
        val feedbackIconRes: Int
    )

    data class Dimens(
        val toolbarHeight: Dp
    )
}
