/*
 * Renders a pull quote inside a selection container: a brand-tinted quote icon, the quote in large
 * type, and an optional author line below it. The quote's font comes from the HeaderStyle through
 * the private fontFamily helper. The author line always uses the fixed bold QUOTE_AUTHOR_STYLE.
 */
package article.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.flamaSemicondensedBoldAlt
import com.mecom.bd.nl.R

/**
 * Unlike the question and publish info components, the quote is shown as plain Text, so markup in
 * it appears literally.
 */
@Composable
fun renderQuote(
    text: String,
    author: String?,
    style: HeaderStyle = HeaderStyle.Regular,
) {
    // Wrapping everything in SelectionContainer lets the user select and copy both the quote and
    // the author.
    SelectionContainer {
        // The whole quote is read out as a single accessibility node.
        Column(
            Modifier
                .padding(horizontal = 45.dp, vertical = 20.dp)
                .semantics(mergeDescendants = true) {}
        ) {
            // The icon has a content description, so the merged accessibility node announces it
            // along with the quote text.
            Icon(
                painterResource(id = R.drawable.ic_quote),
                contentDescription = stringResource(R.string.article_detail_quote),
                tint = colorResource(id = R.color.brandColor)
            )
            Text(
                text,
                modifier = Modifier
                    .padding(vertical = 10.dp),
                style = TextStyle(
                    color = colorResource(R.color.primaryTextColor),
                    fontSize = 26.sp,
                    fontFamily = fontFamily(style),
                    lineHeight = 30.sp,
                ),
            )
            // Only null hides the author line. An empty string still composes an empty Text, which
            // takes up a line.
            if (author != null) {
                Text(
                    author,
                    style = QUOTE_AUTHOR_STYLE,
                )
            }
        }

    }
}

// Regular uses the app's quote font, every other style Roboto Slab bold.
@Composable
private fun fontFamily(style: HeaderStyle) = if (style == HeaderStyle.Regular) {
    flamaSemicondensedBoldAlt.toFontFamily()
} else {
    Font(R.font.roboto_slab_bold).toFontFamily()
}

/**
 * The getter is composable because colorResource can only be read during composition, and each
 * access builds a new TextStyle.
 */
@get:Composable
private inline val QUOTE_AUTHOR_STYLE
    get() = TextStyle(
        color = colorResource(R.color.secondaryTextColor),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
