package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import a3.h_2
import n0.i_2
import p1.r1_2
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * composed is needed because the skeleton colors come from a CompositionLocal, which can only be
 * read during composition.
 */
internal fun Modifier.skeleton(shape: r1_2 = i_2.e(h_2.g(0)), isVisible: Boolean) = this.composed {
	val colors = LocalGameDestinationPlayerTheme.current.colors.skeleton

	skeleton(
		shape = shape,
		background = colors.background,
		highlight = colors.highlight,
		isVisible = isVisible,
	)
}
