package app.promo

import androidx.annotation.ColorRes

/**
 * Colours of a promo or deals banner (see [BannerMapper]): the accent of the title bullet, the
 * button background and the clickable text, and whether the slogan shows.
 */
data class PromoBannerTheme(
    @ColorRes val accentColorRes: Int,
    @ColorRes val buttonBgColorRes: Int,
    @ColorRes val clickableTextColorRes: Int,
    val sloganVisible: Boolean,
) {
    @get:ColorRes
    val bulletColor: Int get() = accentColorRes

    @get:ColorRes
    val buttonColor: Int get() = buttonBgColorRes

    @get:ColorRes
    val linkColor: Int get() = clickableTextColorRes
}
