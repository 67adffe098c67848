/*
 * Maps network teaser blocks into the single GenericBannerTeaser shape the promo banner uses,
 * choosing a colour theme from the block's theme string. toBannerTeaser branches on the concrete
 * TeaserBlock type, turns a null title or item list into an empty one, and passes the theme string
 * to themeFor. themeFor returns the regional palette with the slogan shown, or the default palette
 * with it hidden.
 */
package app.promo

import com.dallania.module.network.model.DealsBannerTeaser
import com.dallania.module.network.model.PromoBannerTeaser
import com.dallania.module.network.model.TeaserBlock
import com.mecom.bd.nl.R

class BannerMapper {
    companion object {
        /**
         * Only the exact string "regio" selects the regional palette; any other value, including
         * an empty string or "Regio", falls through to the default palette.
         */
        private fun themeFor(theme: String): PromoBannerTheme = when (theme) {
            "regio" -> PromoBannerTheme(
                accentColorRes = R.color.promo_banner_regio_accent_color,
                buttonBgColorRes = R.color.promo_banner_regio_button_bg_color,
                clickableTextColorRes = R.color.promo_banner_regio_clickable_text_color,
                sloganVisible = true
            )
            else -> PromoBannerTheme(
                accentColorRes = R.color.promo_banner_default_accent_color,
                buttonBgColorRes = R.color.promo_banner_default_button_bg_color,
                clickableTextColorRes = R.color.promo_banner_default_clickable_text_color,
                sloganVisible = false
            )
        }

        fun toBannerTeaser(teaserBlock: TeaserBlock): GenericBannerTeaser {
            // A PromoBannerTeaser with no theme gets the default palette, while a
            // DealsBannerTeaser with no theme gets the regional one; any other block type yields
            // an empty banner with no action and the default palette.
            return when (teaserBlock) {
                is PromoBannerTeaser -> GenericBannerTeaser(
                    title = teaserBlock.title.orEmpty(),
                    theme = themeFor(teaserBlock.theme.orEmpty()),
                    action = teaserBlock.action,
                    items = teaserBlock.items.orEmpty()
                )
                is DealsBannerTeaser -> GenericBannerTeaser(
                    title = teaserBlock.title.orEmpty(),
                    theme = themeFor(teaserBlock.theme ?: "regio"), // default theme for deals
                    action = teaserBlock.action,
                    items = teaserBlock.items.orEmpty()
                )
                else -> GenericBannerTeaser("", themeFor(""), null, emptyList())
            }
        }
    }
}
