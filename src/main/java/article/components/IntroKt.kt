/*
 * Renders an article intro as HTML body text, with an optional uppercase title label laid over the
 * start of that text inside a Box. The title reports its measured pixel height into remembered
 * state, and that state is passed to HtmlText as leadingMargin. The state starts at 0, so the body
 * first composes with no margin and recomposes once the title has been laid out.
 */
package article.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.html.HtmlText
import com.mecom.bd.nl.R

@Composable
fun Intro(
    text: String,
    title :String? = null,
    titleColor: Color = colorResource(R.color.white),
    backgroundColor: Color = colorResource(R.color.brandColor),
    headerStyle: HeaderStyle = HeaderStyle.Regular,
    onHyperLinkClicked: (String) -> Unit,
){

    // Measured height of the title, handed on to the body text
    var titleHeight by remember { mutableStateOf(0) }

    Box{
        // The title is drawn only when it is non-null and non-empty; otherwise titleHeight is not
        // reset and keeps its last value (0 if no title was ever shown).
        title?.let {
            if (it.isNotEmpty()){
                Text(
                    modifier = Modifier
                        .padding(15.dp, 2.dp)
                        .onGloballyPositioned { coordinates ->
                            titleHeight = coordinates.size.height
                        }
                        .drawBehind {
                            // Fills the area inside the outer padding, so the background reaches
                            // 8dp past the text on each side.
                            drawRect(
                                color = backgroundColor,
                            )
                        }
                        .padding(8.dp,0.dp),
                    text = it.uppercase(),
                    style = TextStyle(
                        color = titleColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
        }
        HtmlText(
            modifier = Modifier.padding(15.dp,0.dp),
            html = text,
            leadingMargin = titleHeight,
            fontWeight = headerStyle,
            textStyle = TextStyle(
                color = colorResource(R.color.primaryTextColor),
                fontSize = 18.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Normal
            ),
            linkColor = colorResource(R.color.hyperlinkTextColor),
            onHyperLinkClicked = onHyperLinkClicked
        )
    }
}
