package com.pritefen.section

import androidx.compose.runtime.Composable
import app.promo.GenericBannerTeaser
import app.promo.PromoStandardItem
import com.zenvafen.core.model.data.ArticleItem

class SectionArticleItemContent(
    private val bannerTeaser: GenericBannerTeaser,
    private val handler: SectionEventHandler
) {
    @Composable
    operator fun invoke(teaser: ArticleItem) {
        // Only the regio banner theme shows the slogan, so that flag tells a region banner; card
        // clicks go to navigateFromMenu.
        val isDarkTheme = bannerTeaser.theme.sloganVisible

        PromoStandardItem(
           item = teaser,
           onItemTap = { attribute -> handler.navigateFromMenu(attribute) },
           isRegion = isDarkTheme
        )

    }

}
