/*
 * Draws a Material 3 button whose fill colour, 1 dp border colour, corner radius and label text
 * style all come from ButtonThemeData, and whose label is an AnnotatedString. Both other button
 * functions in this package end up here, so theming changes made in this function reach every one
 * of them.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
fun CtaButton(
    text: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    buttonThemeData: ButtonThemeData,
) {
    // Only the container colour is overridden; content and disabled colours keep the Material
    // defaults.
    val colors =
        ButtonDefaults.buttonColors(
            containerColor = buttonThemeData.colors.background,
        )
    val border =
        BorderStroke(
            width = 1.dp,
            color = buttonThemeData.colors.border,
        )
    // cornerRadius is taken as a plain number and turned into dp, so a value of 8 gives an 8 dp
    // radius on every corner.
    val shape = RoundedCornerShape(size = buttonThemeData.cornerRadius.dp)

    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = border,
    ) {
        // inlineContent defaults to an empty map, so plain text needs no placeholders.
        Text(
            text = text,
            inlineContent = inlineContent,
            style = buttonThemeData.textStyle,
        )
    }
}
