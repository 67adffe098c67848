package components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The design system's section heading: one line of [text] in the given [font] and [color], inset
 * like the feed's teasers.
 */
@Composable
fun SectionTitle(font: Font, color: Color, text: String) {
    Text(
        modifier = Modifier.padding(horizontal = 10.dp),
        text = text,
        maxLines = 1,
        style = TextStyle(
            color = color,
            fontFamily = font.toFontFamily(),
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
        )
    )
}
