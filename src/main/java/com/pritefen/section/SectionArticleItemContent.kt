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
        // Dark mode comes from the banner teaser's theme; card clicks go to navigateFromMenu.
        val isDarkTheme = bannerTeaser.theme.isDark()

        PromoStandardItem(
           teaser = teaser,
           onCardClick = { attribute -> handler.navigateFromMenu(attribute) },
           isDarkTheme = isDarkTheme
        )

    }

}
