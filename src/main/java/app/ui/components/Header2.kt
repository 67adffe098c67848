/*
 * Draws a title in uppercase, centered on a filled background, with 4 dp padding on every side and
 * a fixed 24 sp line height.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HeaderView(
    modifier: Modifier = Modifier,
    font: Font,
    background: Color,
    title: String,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = 16.sp
) {
    val defaultPadding = 4F
    val defaultTextAlign = TextAlign.Center
    // Padding is applied after the background, so the background color fills the padded area.
    // String.uppercase() ignores the device locale. When color is left as Color.Unspecified, Text
    // falls back to the local content color.
    Text(
        modifier = modifier
            .background(color = background)
            .padding(
                horizontal = defaultPadding.dp,
                vertical = defaultPadding.dp
            ),
        text = title.uppercase(),
        fontSize = fontSize,
        lineHeight = 24.sp,
        style = TextStyle(
            color = color,
            fontFamily = font.toFontFamily(),
            textAlign = defaultTextAlign
        )
    )
}
