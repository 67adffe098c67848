package teasers

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.compose.primaryFont
import app.teasers.TeaserLayoutFormat
import app.teasers.isCompact
import app.teasers.isDuo
import com.zenvafen.core.model.data.ArticleItem
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Shows the title of an article teaser.
 *
 * @param article The article item.
 */
@Composable
fun drawTitle(
    article: ArticleItem,
    teaserLayoutFormat: TeaserLayoutFormat,
    fontSize: TextUnit = 22.sp,
    lineHeight: TextUnit = 26.sp
) {
    // Safely handle article title with null check
    val title = article.title.orEmpty() // Fallback to empty string if null
    // Evtavio teasers get their own bold slab font; every other teaser uses primaryFont.
    val font = if (article.isEvtavio) Font(
        com.mecom.bd.nl.R.font.roboto_slab_bold,
        FontWeight.Normal
    )
    else primaryFont
    val fonts: FontFamily = FontFamily(font)

    // Determine font size and line height based on the teaser layout format
    val styleFontSize: TextUnit = if (teaserLayoutFormat.isDuo()) 18.sp
    else if (teaserLayoutFormat.isCompact()) 16.sp
    else fontSize
    // Duo and compact formats are checked first, so their fixed sizes override the passed-in
    // values; a duo teaser is always 18sp on 22sp lines, whatever fontSize and lineHeight say.
    val styleLineHeight: TextUnit = if (teaserLayoutFormat.isDuo()) 22.sp
    else if (teaserLayoutFormat.isCompact()) 20.sp
    else lineHeight

    val styles = TextStyle(
        color = Color.White,
        fontSize = styleFontSize,
        fontFamily = fonts,
        textAlign = TextAlign.Start,
    ) // Build Title
    // Line height is passed to Text separately from the style, and titles run at most four lines.
    // A null title shows as empty text.
    Text(
        title,
        modifier = Modifier,
        lineHeight = styleLineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 4, style = styles);

}
