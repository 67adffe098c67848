/*
 * Wraps a SectionEventHandler as a plain function value, so that composables taking a
 * (NavAttribute) -> Unit callback can trigger menu navigation.
 */
package com.pritefen.section

import app.models.NavAttribute

/**
 * Handles NavAttribute click -> eventHandler.navigateFromMenu(attr)
 */
internal class NavAttributeHandler(
    private val eventHandler: SectionEventHandler
) : (NavAttribute) -> Unit {
    override fun invoke(navAttr: NavAttribute) {
        eventHandler.navigateFromMenu(navAttr)
    }
}
