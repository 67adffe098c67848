/*
 * Light palette for the game container. Each slot has an overridable default, and all five are
 * passed unchanged to the sealed base.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * The ad slots swap the dark palette's BlackPearl and White. The completed-success colors match
 * the dark palette.
 */
class LightColors(
    idleContainerBackground: Color = AmaliaColors.WildSand,
    adContainerBackground: Color = AmaliaColors.White,
    adContainerText: Color = AmaliaColors.BlackPearl,
    completedSuccessBackground: Color = AmaliaColors.DarkLemonLime,
    completedSuccessText: Color = AmaliaColors.White,
) : GameContainerColors(
    idleContainerBackground,
    adContainerBackground,
    adContainerText,
    completedSuccessBackground,
    completedSuccessText,
)
