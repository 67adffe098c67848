/*
 * Forwards a menu navigation attribute to navigateFromMenu; invoke and handleNavAttr do the same
 * thing.
 */
package com.pritefen.section

import app.models.NavAttribute

class MenuNavAttrHandler(private val handler: SectionEventHandler) : (NavAttribute) -> Unit {
    override fun invoke(navAttr: NavAttribute) {
        handleNavAttr(navAttr)
    }
    fun handleNavAttr(navAttr: NavAttribute) { handler.navigateFromMenu(navAttr) }
}
