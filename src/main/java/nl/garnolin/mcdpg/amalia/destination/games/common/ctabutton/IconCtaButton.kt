/*
 * Turns a string and a vector icon into one inline label and hands it to CtaButton.
 * InlineIconTextFactory returns the text and the matching inline content together, after the
 * theme's capitalisation rule has been applied.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData.Capitalisation

@Composable
fun IconCtaButton(
    text: String,
    icon: ImageVector,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kotlin's uppercase() ignores the device locale, so "play now" becomes "PLAY NOW" in every
    // locale.
    val capitalisedText =
        when (buttonThemeData.capitalisation) {
            Capitalisation.AllCaps -> text.uppercase()
            Capitalisation.NoTransformation -> text
        }

    // The icon takes the theme's label colour, and its 20 sp size scales with the user's font
    // size; rememberVectorPainter has to run inside composition.
    val inlineIconText =
        InlineIconTextFactory.create(
            text = capitalisedText,
            icon = rememberVectorPainter(icon),
            iconColor = buttonThemeData.colors.label,
            iconSize = 20.sp,
        )

    // Text and inlineContent come from the same factory result and must be passed as a pair so
    // placeholder ids match.
    CtaButton(
        text = inlineIconText.text,
        onClick = onClick,
        modifier = modifier,
        inlineContent = inlineIconText.inlineContent,
        buttonThemeData = buttonThemeData,
    )
}
