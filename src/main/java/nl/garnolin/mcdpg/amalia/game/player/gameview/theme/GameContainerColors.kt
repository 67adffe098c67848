/*
 * Common shape of every color set. Because the class is sealed, its subclasses, such as DarkColors
 * and LightColors, must sit in this package and module.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color

sealed class GameContainerColors(
    val idleContainerBackground: Color,
    val adContainerBackground: Color,
    val adContainerText: Color,
    val completedSuccessBackground: Color,
    val completedSuccessText: Color,
)
