/*
 * Draws a promotional banner of mixed teasers in one of two layouts, chosen by window width class.
 * PromoBanner picks the layout. Both layouts share the bulleted title, the horizontal teaser row
 * and a "see more" control that passes the action URL, possibly null, to onSeeMoreTap. Each teaser
 * reaches PromoGeneric as Any, which sends articles and ads to the composables the caller
 * supplies. The compact layout stacks title, row and a centered button, while the expanded layout
 * puts the title and a text link on one row above the teasers.
 */
package app.promo

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallania.module.network.model.ADTeaser
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.PromoBannerAction
import theme.titleFont

@Composable
fun PromoBanner(
    data: GenericBannerTeaser,
    uiMode: WindowWidthSizeClass,
    onSeeMoreTap: (String?) -> Unit,
    onStandardTeaser: @Composable (ArticleItem) -> Unit,
    onAdTeaser: @Composable (ADTeaser) -> Unit
) {
    // Determine layout based on UI mode
    val isExpandedLayout = uiMode == WindowWidthSizeClass.Medium || uiMode == WindowWidthSizeClass.Expanded

    // Medium and Expanded widths both take the expanded layout, and any other width class falls
    // through to the stacked compact layout.
    if (isExpandedLayout) {
        ExpandedLayout(
            data = data,
            onSeeMoreTap = onSeeMoreTap,
            promoGeneric = { PromoGeneric(it, onStandardTeaser, onAdTeaser) }
        )
    } else {
        CompactLayout(
            data = data,
            onSeeMoreTap = onSeeMoreTap,
            promoGeneric = { PromoGeneric(it, onStandardTeaser, onAdTeaser) }
        )
    }
}

@Composable
private fun PromoGeneric(
    item: Any,
    onArticle: @Composable (ArticleItem) -> Unit,
    onAd: @Composable (ADTeaser) -> Unit
) {
    // An item that is neither ArticleItem nor ADTeaser matches no branch and draws nothing, so
    // that teaser slot stays empty rather than failing.
    when (item) {
        is ArticleItem -> onArticle(item)
        is ADTeaser -> onAd(item)
    }
}


@Composable
private fun CompactLayout(
    data: GenericBannerTeaser,
    onSeeMoreTap: (String?) -> Unit,
    promoGeneric: @Composable (Any) -> Unit,
) {

    // The description is resolved here because stringResource must run in composition and the
    // semantics lambda does not. Only the compact layout sets this description.
    val a11yDesc = stringResource(
        R.string.accessibility_section,
        data.title
    )

    Column(
        modifier = Modifier
            .background(
                color = colorResource(R.color.promo_banner_bg_color)
            )
            .padding(vertical = 20.dp)
            .semantics {
                this.contentDescription = a11yDesc
            },
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Children appear in call order, separated by the Column's 20.dp spacing: title first,
        // then teasers, then the button.
        title(data.title, data.theme.bulletColor)
        teaserRow(data.items, promoGeneric)
        seeMoreButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentColor = data.theme.buttonColor,
            onClick = onSeeMoreTap,
            action = data.action,
        )
    }
}

@Composable
private fun ExpandedLayout(
    data: GenericBannerTeaser,
    onSeeMoreTap: (String?) -> Unit,
    promoGeneric: @Composable (Any) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(colorResource(R.color.promo_banner_bg_color))
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            title(data.title, data.theme.bulletColor)
            // The weighted Spacer takes all leftover width, which pushes the link to the row's
            // right end whatever the title's length.
            Spacer(Modifier.weight(1f))
            seeMoreClickableText(
                modifier = Modifier.align(Alignment.CenterVertically), contentColor = data.theme.linkColor,
                onClick = onSeeMoreTap,
                action = data.action
            )
        }
        teaserRow(data.items, promoGeneric)
    }
}


/**
 * contentColor is a color resource ID resolved with colorResource and used as the button
 * background, while the label is always white. The label falls back to the string resource when
 * action or its text is null, and it is uppercased. onClick receives action?.url, so it gets null
 * when there is no action.
 */
@Composable
private fun seeMoreButton(
    modifier: Modifier,
    contentColor: Int,
    onClick: (String?) -> Unit,
    action: PromoBannerAction?,
) {
    val text = action?.text ?: stringResource(R.string.promo_banner_view_more)
    Button(
        modifier = modifier
            .defaultMinSize(minHeight = 40.dp),
        colors =  ButtonDefaults.buttonColors(
            backgroundColor = colorResource(contentColor),
        ),
        onClick = { onClick(action?.url) },
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 10.dp)
    ) {
        Text(
            text = text.uppercase(),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(titleFont),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * This is the expanded layout's version of the button. The resource color tints the link text, and
 * the arrow is tinted with the primary text color. Only the text is clickable, and the character
 * offset ClickableText reports is ignored. The arrow has a null contentDescription, so
 * accessibility services skip it.
 */
@Composable
private fun seeMoreClickableText(
    modifier: Modifier,
    contentColor: Int,
    onClick: (String?) -> Unit,
    action: PromoBannerAction?,
) {
    val text = action?.text ?: stringResource(R.string.promo_banner_view_more)
    Row(
        modifier = modifier
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        ClickableText(
            text = AnnotatedString(text), style = TextStyle(
                color = colorResource(contentColor),
                fontSize = 16.sp,
                fontFamily = FontFamily(titleFont),
                textAlign = TextAlign.Center
            ), modifier = Modifier.alignByBaseline(),
            onClick = { onClick(action?.url) }
        )

        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            tint = colorResource(R.color.primaryTextColor),
            modifier = Modifier.size(10.dp),
            contentDescription = null
        )
    }
}

@Composable
private fun teaserRow(teasers: List<Any>, promoGeneric: @Composable (Any) -> Unit) {
    // Items are indexed by position with no keys, so reordering the list recomposes by slot. The
    // 20.dp content padding lines the first teaser up with the title's 20.dp inset.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items(teasers.size) {
            promoGeneric(teasers[it])
        }
    }
}

@Composable
private fun title(title: String, backgroundColor: Int) {
    // backgroundColor is a color resource ID for the square bullet. The bullet's side is 10.dp
    // times the system font scale read from Resources.getSystem(), so a scale of 1.3 gives 13.dp.
    Row(modifier = Modifier
        .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Dot scales with the system font size
        Box(
            modifier = Modifier
                .size(10.dp * Resources.getSystem().configuration.fontScale)
                .clip(RectangleShape)
                .background(colorResource(backgroundColor))
        )
        // The title is limited to one line and cut with an ellipsis. It is aligned by baseline so
        // that, in the expanded row, it lines up with the link text.
        Text(
            text = title,
            style = TextStyle(
                color = colorResource(R.color.primaryTextColor),
                fontSize = 22.sp,
                fontFamily = FontFamily(titleFont),
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.alignByBaseline()
        )
    }
}
