/*
 * Renders an article title as selectable 26sp text with a 30sp line height. Its font family comes
 * from HeaderStyle: Regular uses primaryFont, and every other value uses the bundled Roboto Slab
 * Bold.
 */
package article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.primaryFont
import com.mecom.bd.nl.R

@Composable
fun Title(text: String, style: HeaderStyle = HeaderStyle.Regular) {
    // SelectionContainer lets readers select and copy the title.
    SelectionContainer {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
            style = TextStyle(
                color = colorResource(R.color.primaryTextColor),
                fontSize = 26.sp,
                fontFamily = fontFamily(style),
                lineHeight = 30.sp
            )
        )
    }
}

/**
 * Any style other than Regular gets Roboto Slab Bold, which today means only Evtavio.
 */
@Composable
private fun fontFamily(style: HeaderStyle): FontFamily {
    // This is an equality check, not a when over the enum, so any HeaderStyle added later falls
    // into the Roboto Slab branch without a compile error.
    return if (style == HeaderStyle.Regular) {
        FontFamily(primaryFont)
    } else {
        FontFamily(Font(R.font.roboto_slab_bold))
    }
}
