/*
 * Dark palette for the game container. Each slot has a default that a caller may override one
 * argument at a time, and all five are passed unchanged to the sealed base.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * The ad background and ad text values are the light palette's pair swapped. The completed-success
 * pair matches the light palette.
 */
class DarkColors(
    idleContainerBackground: Color = AmaliaColors.RaisinBlack,
    adContainerBackground: Color = AmaliaColors.BlackPearl,
    adContainerText: Color = AmaliaColors.White,
    completedSuccessBackground: Color = AmaliaColors.DarkLemonLime,
    completedSuccessText: Color = AmaliaColors.White,
) : GameContainerColors(
    idleContainerBackground,
    adContainerBackground,
    adContainerText,
    completedSuccessBackground,
    completedSuccessText,
)
