/*
 * Default snackbar colors, used when no provider overrides them. Because this local is static,
 * changing the provided value recomposes the whole provided subtree.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal val LocalAmaliaSnackbarColors = staticCompositionLocalOf {
    AmaliaSnackbarColors(
        AmaliaColors.OxfordBlue,
        AmaliaColors.White,
        AmaliaColors.White,
        AmaliaColors.OxfordBlue
    )
}
