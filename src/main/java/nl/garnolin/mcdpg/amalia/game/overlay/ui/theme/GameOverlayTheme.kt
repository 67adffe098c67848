/*
 * Holds the resolved overlay theme: Compose colors for the toolbar and the skeleton, and drawable
 * resource ids for the close and share icons. Every nested type is an @Immutable data class, so
 * Compose can treat the values as stable.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class GameOverlayTheme(
    val colors: Colors,
    val icons: Icons
) {

    @Immutable
    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton
    ) {

        @Immutable
        data class Toolbar(
            val background: Color,
            val closeIcon: Color,
            val shareIcon: Color
        )

        @Immutable
        data class Skeleton(
            val background: Color,
            val highlight: Color
        )
    }

    @Immutable
    data class Icons(
        @DrawableRes val closeIconRes: Int,
        @DrawableRes val shareIconRes: Int
    )
}
