/*
 * Renders an answer's HTML through HtmlText with horizontal padding, 18sp text on a 26sp line
 * height, and themed text and link colours, and passes link taps back to the caller.
 */
package article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.html.HtmlText
import com.mecom.bd.nl.R

/**
 * headerStyle defaults to Regular and is passed to HtmlText as fontWeight; each tapped link's
 * string goes unchanged to onHyperLinkClicked.
 */
@Composable
fun Answer(
    text: String,
    headerStyle:HeaderStyle = HeaderStyle.Regular,
    onHyperLinkClicked: (String) -> Unit
) {
    HtmlText(
        modifier = Modifier.padding(horizontal = 15.dp),
        html = text,
        fontWeight = headerStyle,
        textStyle = TextStyle(
            color =  colorResource(R.color.primaryTextColor),
            fontSize = 18.sp,
            lineHeight = 26.sp
        ),
        linkColor =  colorResource(R.color.hyperlinkTextColor),
        onHyperLinkClicked = onHyperLinkClicked
    )
}
