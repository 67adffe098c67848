/*
 * Declares a static composition local for ThemeData with no usable default, so any read without a
 * provider above throws.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalThemeData = staticCompositionLocalOf<ThemeData> { throw AmaliaIllegalStateException("CompositionLocal ThemeData not present - should be provided during theme setup") }
