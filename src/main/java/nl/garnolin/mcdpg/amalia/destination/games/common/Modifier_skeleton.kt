/*
 * Adapts the shared skeleton modifier to this module's theme by passing it the theme's skeleton
 * colors, the shape and the visibility flag.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton as commonSkeleton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * isVisible follows a defaulted parameter, so a caller who keeps the 5 dp rounded default must
 * pass isVisible by name.
 */
internal fun Modifier.skeleton(shape: Shape = RoundedCornerShape(5.dp), isVisible: Boolean): Modifier {
    // composed is needed because LocalThemeData.current can only be read during composition, and a
    // plain Modifier extension is not composable.
    return composed {
        val theme = LocalThemeData.current
        val colors = theme.skeleton.colors

        commonSkeleton(shape, colors.background, colors.highlight, isVisible)
    }
}
