/*
 * Holds a promo banner's title, theme, optional action and items in one shape.
 */
package app.promo

import com.zenvafen.core.model.data.PromoBannerAction

data class GenericBannerTeaser(
    val title: String,
    val theme: PromoBannerTheme,
    val action: PromoBannerAction?,
    val items: List<Any>
)
