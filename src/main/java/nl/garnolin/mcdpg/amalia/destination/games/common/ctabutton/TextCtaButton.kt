/*
 * Wraps a string, upper-cased or kept as is per the theme, in an unstyled AnnotatedString for
 * CtaButton, relying on its empty inlineContent default.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData.Capitalisation

@Composable
fun TextCtaButton(
    text: String,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same rule as in IconCtaButton; keep the two in step so text and icon buttons capitalise
    // alike.
    val capitalisedText =
        when (buttonThemeData.capitalisation) {
            Capitalisation.AllCaps -> text.uppercase()
            Capitalisation.NoTransformation -> text
        }
    // A builder with one append yields an AnnotatedString with no spans or placeholders.
    CtaButton(
        text =
            AnnotatedString
                .Builder()
                .apply {
                    append(capitalisedText)
                }.toAnnotatedString(),
        onClick = onClick,
        modifier = modifier,
        buttonThemeData = buttonThemeData,
    )
}
