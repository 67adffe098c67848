/*
 * Renders a compact, clickable teaser row: an image box on the left with overlay labels, and a
 * text box on the right with the title at the top and one bottom line. The TeaserItem is converted
 * once to an article item, which feeds the image and its overlays, while the text side reads the
 * TeaserItem directly. The bottom line is picked in priority order: the evtavio label, then date
 * and location, then price, then duration. A tap hands the item's id, tracking events and external
 * url to the caller.
 */
package app.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.TeaserItem
import android.content.res.Resources
import java.util.Locale
import theme.primaryTextStyle
import theme.secondaryTextStyle
import teasers.LabelWithComments
import teasers.drawPulsation
import teasers.PremiumLiveLabel
import teasers.EvtavioLabel
import teasers.GenericTeaserImage
import app.teasers.isRegionPromotion
import teasers.SectionConfig
import app.models.NavAttribute

object CompactTeaser2 {
    /**
     * Lets Java callers invoke compactTeaser directly on the class instead of through the object
     * instance.
     */
    @JvmStatic
    @Composable
    fun compactTeaser(
        teaserItem: TeaserItem, onItemTap: (NavAttribute) -> Unit, textColor:Int = R.color.compact_article_text_color, sectionConfig: SectionConfig,
        hasPadding:Boolean = true
    ){
        // The converted article is shared by all four image overlays below.
        val article = teaserItem.toArticleItem()
        // Padding is applied before height, so the 95dp is the content height: the row is 115dp
        // tall with hasPadding and 95dp without.
        Row (modifier = Modifier
            .clickable {
            // Because clickable comes before padding in the chain, the padded area is part of the
            // tap target too.
            onItemTap(NavAttribute(teaserItem.id, teaserItem.trackingEvents, teaserItem.externalUrl))
            }
            .padding(PaddingValues(start = 10.dp,
                top = if (hasPadding) 10.dp else 0.dp,
                end = 5.dp,
                bottom = if (hasPadding) 10.dp else 0.dp))
            .height(95.dp)
            .testTag("compactTeaser"),
            verticalAlignment = Alignment.CenterVertically) {

            // Width is derived from the height first: a 95dp tall box becomes about 126.6dp wide.
            Box(modifier = Modifier.aspectRatio(1.333f, true)) {
                // Box stacks its children in order, so each later overlay draws on top of the
                // image.
                GenericTeaserImage(article = article,
                    sectionConfig = sectionConfig,)
                drawPulsation(
                    article = article, modifier = Modifier.align(Alignment.Center),sectionConfig = sectionConfig)
                PremiumLiveLabel(article,Modifier.align(Alignment.TopEnd), sectionConfig)
                LabelWithComments(modifier = Modifier.align(Alignment.BottomStart), article = article,isRegion = sectionConfig.isRegion)
            }
            // Takes the width left after the image and the row's full height, so the title can sit
            // at the top and the bottom line at the bottom.
            Box (modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp)){
                // A null title shows as empty text, and the region promotion format overrides the
                // textColor argument.
                Text(text = teaserItem.title?:"", modifier = Modifier.align(Alignment.TopStart),
                    color = colorResource(if (sectionConfig.teaserLayoutFormat.isRegionPromotion())
                    R.color.compact_article_region_promotion_text_color else
                    textColor), fontSize = 16.sp, lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis, maxLines = 4, style =
                primaryTextStyle())

                // The evtavio label takes the place of every other bottom line.
                if (teaserItem.isEvtavio){
                    EvtavioLabel(article, Modifier.align(Alignment.BottomStart))
                }
                else {
                    // The font scale is read from the system-wide resources, not from the
                    // composition's local configuration.
                    val configuration = Resources.getSystem().configuration
                    // The date/location row is only shown when there is something to show and the font scale leaves room for it
                    if ((!teaserItem.publicationDate.isNullOrEmpty() && sectionConfig.showTimeStamp
                            || !teaserItem.location.isNullOrEmpty())
                        && configuration.fontScale < 1.3f){
                        // Example: with a location and a font scale of 1.3 or more, this row is
                        // skipped and the else branch below runs instead.
                        Row(modifier = Modifier.align(Alignment.BottomStart)) {
                            // Only showTimeStamp is checked here, so a null date with a location
                            // present still emits an empty text with 5dp end padding.
                            if (sectionConfig.showTimeStamp){
                                Text(
                                    text = teaserItem.publicationDate ?: "",
                                    modifier = Modifier.padding(end = 5.dp),
                                    fontSize = 12.sp, lineHeight = 12.sp,
                                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                                    style = secondaryTextStyle(color = Color.DarkGray, fontSize = 12.sp)
                                )
                            }
                            // Locale.ROOT keeps the upper-casing the same whatever the device
                            // language is.
                            teaserItem.location?.let {
                                Text(
                                    text = it.uppercase(Locale.ROOT),
                                    fontSize = 12.sp, lineHeight = 12.sp,
                                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                                    style = secondaryTextStyle(
                                        color = colorResource(R.color.teaser_location_label_color),
                                        fontSize = 12.sp)
                                )
                            }
                        }
                    }
                    else{
                        // Reached when there is no date or location to show, or when the font
                        // scale is too large for that row.
                        if (!teaserItem.price.isNullOrEmpty()){
                            // The colour is set before the column is built, because the old-price
                            // branch must change it before the price text reads it.
                            var priceColor = colorResource(textColor)
                            Box(modifier = Modifier.align(Alignment.BottomStart)) {
                                Column {
                                    if (!teaserItem.oldPrice.isNullOrEmpty()){
                                        // An old price marks a promotion, so the current price
                                        // switches to the promo colour.
                                        priceColor = colorResource(R.color.shoplist_price_promo)
                                        // The old price is shown struck through in grey above the
                                        // current price.
                                        Text(text = teaserItem.oldPrice ?: "",
                                            lineHeight = 18.sp,
                                            overflow = TextOverflow.Ellipsis, maxLines = 1,
                                            style = secondaryTextStyle(
                                                color = colorResource(R.color.grey),
                                                textDecoration = TextDecoration.LineThrough))
                                    }
                                    Text(text = teaserItem.price ?: "",
                                        lineHeight = 18.sp,
                                        overflow = TextOverflow.Ellipsis, maxLines = 1,
                                        style = secondaryTextStyle(color = priceColor, fontSize = 18.sp))
                                }
                            }
                        }else{
                            // Duration is only a fallback, shown when no price is present.
                            if (!teaserItem.duration.isNullOrEmpty()) {
                                Box(modifier = Modifier.align(Alignment.BottomStart)) {
                                    Text(
                                        text = teaserItem.duration ?: "",
                                        lineHeight = 16.sp,
                                        overflow = TextOverflow.Ellipsis, maxLines = 1,
                                        style = secondaryTextStyle(
                                            color = colorResource(R.color.darkGrey),
                                            fontSize = 16.sp)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
