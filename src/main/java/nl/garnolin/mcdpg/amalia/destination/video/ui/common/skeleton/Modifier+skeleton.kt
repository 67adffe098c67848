/*
 * Ties the shared skeleton modifier to the video destination theme. Inside `composed`, it reads
 * the skeleton background and highlight colours from `LocalVideoDestinationColors`. It then passes
 * them to the common `skeleton` overload, along with the caller's shape, visibility and optional
 * extra modification.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

/**
 * Simple function that will overwrite some default values, and injects the correct color scheme from [LocalVideoDestinationColors]
 */
fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    isVisible: Boolean,
    conditionalModification: (Modifier.() -> Modifier)? = null
) = composed {
    // Reading a composition local needs a composable scope, which `composed` provides, so each use
    // site takes its colours from the theme in effect at that point.
    val backgroundColor: Color = LocalVideoDestinationColors.current.skeletonBackground
    val highlightColor: Color = LocalVideoDestinationColors.current.skeletonHighlight
    // Arguments are passed positionally, so their order must match the common overload's parameter
    // list.
    this.skeleton(
        shape,
        backgroundColor,
        highlightColor,
        isVisible,
        conditionalModification
    )
}
