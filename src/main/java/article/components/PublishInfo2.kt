/*
 * Renders a publication info block: a first line with a bold label and its value, and an optional
 * second line with a clock icon before another bold label and value. Both lines are HtmlText with
 * the same colour, size and line height. The private fontFamily helper picks the font from
 * headerStyle. Link colour is set, but link taps do nothing.
 */
package article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.html.HtmlText
import app.compose.flamaSemicondensed
import com.mecom.bd.nl.R

/**
 * Null labels and values become empty strings on the first line, so that line is always composed,
 * even when all four arguments are null.
 */
@Composable
fun renderPublishInfo(
    firstLabel: String?,
    firstValue: String?,
    secondLabel: String?,
    secondValue: String?,
    headerStyle: HeaderStyle = HeaderStyle.Regular
) {
    Column(
        Modifier.padding(horizontal = 25.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val author = firstValue.orEmpty()
        val authorTitle = firstLabel.orEmpty()
        // The label and value go into the HTML string as they are, so any tags inside them are
        // interpreted; for example, label "By" and value "Editor" give "<b>By</b> Editor".
        HtmlText(
            html = "<b>$authorTitle</b> $author",
            textStyle = TextStyle(
                color = colorResource(id = R.color.secondaryTextColor),
                fontSize = 14.sp,
                fontFamily = fontFamily(headerStyle),
                lineHeight = 16.sp,
            ),
            linkColor = colorResource(id = R.color.primaryTextColor),
            onHyperLinkClicked = {}
        )

        // The second line (clock icon and value) is only shown when there is a value.
        if (!secondValue.isNullOrEmpty()) {
            // Centring the row vertically lines up the 14dp icon with the 14sp text beside it.
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description keeps the icon out of accessibility output, and it is
                // tinted in the same secondary colour as the text.
                Icon(
                    painterResource(id = R.drawable.ic_clock), null, Modifier.size(14.dp),
                    colorResource(id = R.color.secondaryTextColor)
                )

                // The isNullOrEmpty check above smart-casts secondValue to a non-null String here,
                // so it needs no orEmpty like the first line.
                val reportDate = secondValue
                // A missing label still shows the value, leaving "<b></b>" before it.
                val reportDateTitle = secondLabel.orEmpty()

                HtmlText(
                    html = "<b>$reportDateTitle</b> $reportDate",
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.secondaryTextColor),
                        fontSize = 14.sp,
                        fontFamily = fontFamily(headerStyle),
                        lineHeight = 16.sp,
                    ),
                    linkColor = colorResource(id = R.color.primaryTextColor),
                    onHyperLinkClicked = {}
                )
            }
        }

    }
}

// Regular uses the app's default font, every other style Roboto Slab bold.
@Composable
private fun fontFamily(style: HeaderStyle) = if (style == HeaderStyle.Regular) {
    flamaSemicondensed.toFontFamily()
} else {
    Font(R.font.roboto_slab_bold).toFontFamily()
}
