package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

/**
 * Modifier.skeleton() shows a shimmer placeholder animation on an element's background,
 * using the skeleton colors of the game overlay theme.
 * The shape of the skeleton can be overwritten by passing in a custom shape.
 *
 * Example:
 *
 * ```
 * Box(
 *     Modifier
 *     .size(100.dp)
 *     .skeleton(isVisible = isLoading)
 * ) {
 * }
 * ```
 */
fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(0.dp),
    isVisible: Boolean = true
): Modifier = composed {
    // This is read inside composed because a CompositionLocal is only available during
    // composition.
    val colors = LocalGameOverlayTheme.current.colors.skeleton
    // The shimmer takes both its background and highlight colors from the overlay theme, not from
    // the caller.
    skeleton(
        shape,
        colors.background,
        colors.highlight,
        isVisible
    )
}
