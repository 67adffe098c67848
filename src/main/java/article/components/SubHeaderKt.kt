/*
 * Renders a sub-header from HTML at 18sp with a 26sp line height in the primary text colour,
 * padded 15dp on each side. The HeaderStyle goes to HtmlText as its fontWeight argument.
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
 * style defaults to Regular, and this function passes it on without reading it itself.
 */
@Composable
fun SubHeader(text: String, style: HeaderStyle = HeaderStyle.Regular, onHyperLinkClicked: (String) -> Unit) {

    // This is rebuilt on each composition because colorResource can only be read inside a
    // composable. The weight here stays Normal whatever style is given.
    val textStyle = TextStyle(
        color = colorResource(R.color.primaryTextColor),
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 26.sp
    )

    // linkColor receives the hyperlink colour, while body text takes primaryTextColor from
    // textStyle. Link clicks go to onHyperLinkClicked.
    HtmlText(
        modifier = Modifier.padding(horizontal = 15.dp),
        html = text,
        fontWeight = style,
        textStyle = textStyle,
        linkColor = colorResource(R.color.hyperlinkTextColor),
        onHyperLinkClicked = onHyperLinkClicked
    )
}
