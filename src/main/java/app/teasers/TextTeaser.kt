/*
 * Renders an article as a tappable, text-only teaser: a full-width column that stacks the label,
 * title, publication date and intro text. Colors come from hex strings in the article's own style
 * and fall back to app color resources. The section config only decides the title size. A tap
 * hands the article's id, tracking events and external URL to the caller's handler as a
 * NavAttribute.
 */
package app.teasers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.flamaSemicondensed
import app.extensions.colorFromHex
import app.models.NavAttribute
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import teasers.SectionConfig

/**
 * onItemTap is called with a new NavAttribute on every tap. The title uses 22sp when the layout
 * format is uno or carousel, and 16sp otherwise.
 */
@Composable
fun TextTeaser(
    article: ArticleItem,
    modifier: Modifier = Modifier,
    onItemTap: (NavAttribute) -> Unit,
    sectionConfig: SectionConfig
) {
    // Falls back to primaryBackgroundColor when the style or its backgroundColor is missing, or
    // when the hex conversion yields null.
    val backgroundColor = article.style?.backgroundColor?.colorFromHex()
        ?: colorResource(R.color.primaryBackgroundColor)
    // Missing fields become empty strings, so all four Text rows are always emitted, even when a
    // row has nothing to show.
    val title =article.title ?: ""
    // Kotlin's uppercase() is locale-independent, so a label of "sport" always shows as "SPORT".
    val label =article.label?.uppercase() ?: ""
    val publicationDate=article.publicationDate ?: ""
    val introText=article.introText ?: ""

    // This one color is shared by all four text rows.
    val textColor = article.style?.textColor?.colorFromHex()
        ?: colorResource(R.color.primaryTextColor)

    // Background and clickable come before padding, so the 10dp inset is both colored and
    // tappable. The caller's modifier is applied first, ahead of both.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .clickable { onItemTap(NavAttribute(article.id, article.trackingEvents, article.externalUrl)) }
            .fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // --- LABEL ---
        Text(
            text = label,
            modifier = Modifier,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        )


        // --- TITLE ---
        Text(
            text = title,  // Title als dynamische Property
            modifier = Modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = TextStyle(
                color = textColor,
                fontSize = if (sectionConfig.teaserLayoutFormat.isUnoOrCarousel()) {22.sp } else { 16.sp },
                fontFamily = FontFamily(flamaSemicondensed),
                textAlign = TextAlign.Start
            )
        )

        // --- PUBLICATION DATE ---
        Text(
            text = publicationDate,
            modifier = Modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        )
        // --- INTRO TEXT ---
        Text(
            text = introText,
            modifier = Modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 10,
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp
            )
        )
    }
}
