package com.pritefen.section

import app.models.NavAttribute

/**
 * Same as NavAttributeHandler but used in region context
 */
internal class RegionNavAttrHandler(
    private val eventHandler: SectionEventHandler
) : (NavAttribute) -> Unit {
    /**
     * This behaves exactly like NavAttributeHandler, going through menu navigation.
     */
    override fun invoke(navAttr: NavAttribute) {
        eventHandler.navigateFromMenu(navAttr)
    }
}
