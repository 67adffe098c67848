package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Dark palette. Only the idle and ad colors differ from LightColors; the success colors are the
 * same.
 */
class DarkColors(
    idleContainerBackground: Color = AmaliaColors.raisinBlack,
    adContainerBackground: Color = AmaliaColors.blackPearl,
    adContainerText: Color = AmaliaColors.white,
    completedSuccessBackground: Color = AmaliaColors.darkLemonLime,
    completedSuccessText: Color = AmaliaColors.white,
) : GameContainerColors(
    idleContainerBackground,
    adContainerBackground,
    adContainerText,
    completedSuccessBackground,
    completedSuccessText,
)
