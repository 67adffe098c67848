/*
 * Invoking it calls the handler's openRegionPage and does nothing else.
 */
package com.pritefen.section

class SectionRefreshAction(
    private val handler: SectionEventHandler
) : () -> Unit {
    override fun invoke() {
        handler.openRegionPage()
    }
}
