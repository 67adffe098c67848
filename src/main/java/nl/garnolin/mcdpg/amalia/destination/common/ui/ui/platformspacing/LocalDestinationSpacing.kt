package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing

import androidx.compose.runtime.compositionLocalOf

/**
 * Composition structure to provide the [AmaliaDestinationSpacing] for others to observe.
 */
internal val LocalDestinationSpacing = compositionLocalOf { AmaliaDestinationSpacing() }
