/*
 * Immutable flags for the preroll, midroll and completion phases of the game container.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

internal data class GameContainerState(
    val isPrerollActive: Boolean = false,
    val isCompleted: Boolean = false,
    val isMidrollActive: Boolean = false,
)
