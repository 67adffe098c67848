/*
 * Invokes the function stored in the handler's saveDefaultRegion property.
 */
package com.pritefen.section

class SectionHeaderAction(
    private val handler: SectionEventHandler
) : () -> Unit {
    override fun invoke() {
        handler.saveDefaultRegion.invoke()
    }
}
