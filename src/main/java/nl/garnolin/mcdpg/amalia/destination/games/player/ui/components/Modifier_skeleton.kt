/*
 * Adds a skeleton placeholder to any modifier by delegating to the shared skeleton modifier, with
 * colours taken from the player theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * composed gives a composable context, which reading a composition local needs; the default shape
 * has square corners.
 */
internal fun Modifier.skeleton(shape: Shape = RoundedCornerShape(0.dp), isVisible: Boolean) = this.composed {
	// Background and highlight come from the nearest provided player theme.
	val colors = LocalGameDestinationPlayerTheme.current.colors.skeleton

	skeleton(
		shape = shape,
		backgroundColor = colors.background,
		highlightColor = colors.highlight,
		visible = isVisible,
	)
}
