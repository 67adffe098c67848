/*
 * Wraps a SectionEventHandler as a (String) -> Unit callback; it serves as the shop list teaser's
 * button-tap action.
 */
package com.pritefen.section

/**
 * Handles String (url) -> eventHandler.onBannerButtonClick(url)
 */
internal class ShopUrlHandler(
    private val eventHandler: SectionEventHandler
) : (String) -> Unit {
    override fun invoke(url: String) {
        eventHandler.onBannerButtonClick(url)
    }
}
