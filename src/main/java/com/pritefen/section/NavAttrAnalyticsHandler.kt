/*
 * Adapts a SectionEventHandler into a two-argument callback; each call first navigates to the
 * NavAttribute from the menu and then tracks the shop item analytics, in that order.
 */
package com.pritefen.section

import app.models.NavAttribute
import app.shop.ShopItemAnalytics

/**
 * Handles (NavAttribute, ShopItemAnalytics) -> void
 */
internal class NavAttrAnalyticsHandler(
    private val eventHandler: SectionEventHandler
) : (NavAttribute, ShopItemAnalytics) -> Unit {
    override fun invoke(navAttribute: NavAttribute, shopItemAnalytics: ShopItemAnalytics) {
        eventHandler.navigateFromMenu(navAttribute)
        eventHandler.trackShopItem(shopItemAnalytics)
    }
}
