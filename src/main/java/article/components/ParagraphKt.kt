/*
 * Renders one article paragraph as HTML text in body colors, with 18sp text on 26sp lines and a
 * 15dp bottom padding that separates it from the next block.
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
 * headerStyle reaches HtmlText as fontWeight, because textStyle sets no weight of its own.
 */
@Composable
fun Paragraph(
    text: String,
    headerStyle: HeaderStyle = HeaderStyle.Regular,
    onHyperLinkClicked: (String) -> Unit,
) = HtmlText(
    modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 15.dp),
    html = text,
    fontWeight = headerStyle,
    textStyle = TextStyle(
        color = colorResource(R.color.primaryTextColor),
        fontSize = 18.sp,
        lineHeight = 26.sp
    ),
    linkColor = colorResource(R.color.hyperlinkTextColor),
    onHyperLinkClicked = onHyperLinkClicked
)
