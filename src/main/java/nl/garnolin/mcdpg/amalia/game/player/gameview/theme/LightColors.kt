package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Light palette. Its success background and text match DarkColors, so the completed state looks
 * the same in both themes.
 */
class LightColors(
    idleContainerBackground: Color = AmaliaColors.wildSand,
    adContainerBackground: Color = AmaliaColors.white,
    adContainerText: Color = AmaliaColors.blackPearl,
    completedSuccessBackground: Color = AmaliaColors.darkLemonLime,
    completedSuccessText: Color = AmaliaColors.white,
) : GameContainerColors(
    idleContainerBackground,
    adContainerBackground,
    adContainerText,
    completedSuccessBackground,
    completedSuccessText,
)
