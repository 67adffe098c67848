/*
 * Invoking it calls the handler's openRegionPicker and does nothing else.
 */
package com.pritefen.section

class SectionRetryAction(
    private val handler: SectionEventHandler
) : () -> Unit {
    override fun invoke() {
        handler.openRegionPicker()
    }
}
