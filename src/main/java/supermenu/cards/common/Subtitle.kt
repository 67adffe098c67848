/*
 * Shows secondary card text on one line at 12sp, in a color taken from the current theme's colors.
 */
package supermenu.cards.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.compose.superMenuComponentDescriptionColor

@Composable
fun Subtitle(text: String) {
    // Text too long for the width ends in an ellipsis instead of wrapping onto a second line.
    Text(text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 12.sp,
                color = MaterialTheme.colors.superMenuComponentDescriptionColor))
}
