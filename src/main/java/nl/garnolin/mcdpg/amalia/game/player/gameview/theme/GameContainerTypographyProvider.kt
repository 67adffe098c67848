/*
 * Derives typography from a palette. All three styles take the palette's completedSuccessText
 * color, bold weight and centred alignment, and differ only in font size.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

object GameContainerTypographyProvider {
    /**
     * Example: create(DarkColors()) gives white text at 22 sp for the title, 20 sp for the
     * subtitle and 18 sp for the secondary button text. A palette built with another
     * completedSuccessText recolours all three styles together.
     */
    fun create(colors: GameContainerColors): GameContainerTypography =
        GameContainerTypography(
            completedSuccessTitle = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            completedSuccessSubtitle = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            completedSuccessSecondaryButtonText = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
        )
}
