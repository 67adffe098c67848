/*
 * Composition local for the active palette. It has no usable default, so reading it outside Theme
 * throws.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

val LocalGameContainerColors =
    staticCompositionLocalOf<GameContainerColors> {
        // This factory runs only when a read finds no provider above it.
        throw AmaliaIllegalStateException(
            message = "CompositionLocal GamesContainerColors not present - should be provided during theme setup",
        )
    }
