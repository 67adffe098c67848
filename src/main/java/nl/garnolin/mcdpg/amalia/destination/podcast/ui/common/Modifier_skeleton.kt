/*
 * Adapts the shared skeleton modifier to the podcast theme by passing in the theme's skeleton
 * background and highlight colours.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * composed is needed because reading a composition local requires a composable context. The 5dp
 * default corner matches the cover art's clip.
 */
internal fun Modifier.skeleton(shape: Shape = RoundedCornerShape(5.dp), isVisible: Boolean) = composed {
    val skeletonBackground = LocalPodcastDestinationTheme.current.colors.skeletonBackground
    val skeletonHighlight = LocalPodcastDestinationTheme.current.colors.skeletonHighlight

    // These named arguments only match the imported common skeleton, so this call goes there and
    // not back into this function.
    skeleton(
        shape = shape,
        backgroundColor = skeletonBackground,
        highlightColor = skeletonHighlight,
        visible = isVisible,
    )
}
