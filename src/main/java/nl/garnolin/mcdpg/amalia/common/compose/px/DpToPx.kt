/*
 * Converts a Dp to pixels with the current composition's LocalDensity, so it can only be called
 * from composable code.
 */
package nl.garnolin.mcdpg.amalia.common.compose.px

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
internal fun Dp.toPx(): Float = with(LocalDensity.current) { toPx() }
