/*
 * Picks the teaser composable for an article and provides TeaserLayoutFormat predicates that group
 * layout values by family.
 */
package app.teasers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.models.NavAttribute
import teasers.SectionConfig
import com.zenvafen.core.model.data.ArticleItem
import teasers2.StandardTeaser

/**
 * The type flags are checked in order (text, then picture, then standard), so the first true flag
 * decides; an article with none of them set draws nothing.
 */
@Composable
fun GenericTeaser(
    article: ArticleItem,
    onItemTap: (NavAttribute?) -> Unit,
    modifier: Modifier = Modifier,
    sectionConfig: SectionConfig,
) {
    if (article.isTypeText) {
        TextTeaser(article, modifier, onItemTap, sectionConfig)
    } else if (article.isTypePicture) {
        PictureTeaser(article, modifier, onItemTap, sectionConfig)
    } else if (article.isTypeStandard) {
        StandardTeaser(
            article, modifier, onItemTap, sectionConfig = sectionConfig
        )
    }
}

fun TeaserLayoutFormat.isUnoOrCarousel(): Boolean = this == TeaserLayoutFormat.UNO || this == TeaserLayoutFormat.CAROUSEL
fun TeaserLayoutFormat.isCompact(): Boolean = this == TeaserLayoutFormat.COMPACT || this == TeaserLayoutFormat.REGION_PROMOTION_COMPACT
fun TeaserLayoutFormat.isDuo(): Boolean = this == TeaserLayoutFormat.DUO
fun TeaserLayoutFormat.isPeldeRio(): Boolean = this == TeaserLayoutFormat.VIDEO_CAROUSEL || this == TeaserLayoutFormat.REGION_PROMOTION_CAROUSEL
fun TeaserLayoutFormat.isRegionPromotion(): Boolean = this == TeaserLayoutFormat.REGION_PROMOTION_COMPACT || this == TeaserLayoutFormat.REGION_PROMOTION_CAROUSEL

/**
 * This gives the same result as isCompact() || isDuo(); PROMO_BANNER matches none of the
 * predicates in this file.
 */
fun TeaserLayoutFormat.isCompactOrDuo(): Boolean = this == TeaserLayoutFormat.COMPACT || this == TeaserLayoutFormat.DUO || this==TeaserLayoutFormat.REGION_PROMOTION_COMPACT
