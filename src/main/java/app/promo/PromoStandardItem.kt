/*
 * Shows an article as a standard teaser in the same 280 by 172 dp slot as the promo ad items,
 * centred on the primary background colour. Taps go straight to onItemTap, and the section config
 * fixes the promo-banner layout with timestamps hidden, while isRegion comes from the caller.
 */
package app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zenvafen.core.model.data.ArticleItem
import com.mecom.bd.nl.R
import app.teasers.TeaserLayoutFormat
import teasers.SectionConfig
import app.models.NavAttribute
import teasers2.StandardTeaser

@Composable
fun PromoStandardItem(
    item: ArticleItem,
    onItemTap: (NavAttribute) -> Unit,
    isRegion: Boolean
) {
    Box(
        modifier = Modifier.height(172.dp).width(280.dp).background(colorResource(id = R.color.primaryBackgroundColor)),
        contentAlignment = Alignment.Center
    ) {
        // The teaser is held to the slot's 280 dp width; its own height is centred within the 172
        // dp box.
        StandardTeaser(
            article = item,
            modifier = Modifier.width(280.dp),
            onItemTap = onItemTap,
            sectionConfig = SectionConfig(
                isRegion = isRegion,
                showTimeStamp = false,
                teaserLayoutFormat = TeaserLayoutFormat.PROMO_BANNER
            )
        )
    }
}
