/*
 * Renders a question as HTML text with horizontal padding and bold 18sp primary-coloured styling,
 * and passes link taps back to the caller.
 */
package article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.html.HtmlText
import com.mecom.bd.nl.R

/**
 * The text is treated as HTML, not plain text. The style argument goes to HtmlText's fontWeight
 * parameter, and HtmlText decides how it combines with the FontWeight.Bold in textStyle.
 */
@Composable
fun renderQuestion(
    text: String,
    style: HeaderStyle = HeaderStyle.Regular,
    onHyperLinkClicked: (url: String) ->Unit,
) {
    HtmlText(
        html = text,
        modifier = Modifier.padding(horizontal = 15.dp),
        fontWeight = style,

        textStyle = TextStyle(
            color = colorResource(R.color.primaryTextColor),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp,
        ),
        linkColor = colorResource(R.color.hyperlinkTextColor),
        onHyperLinkClicked = onHyperLinkClicked
    )
}
