/*
 * A function-value wrapper that passes each clicked URI string directly to
 * SectionEventHandler.openUri.
 */
package com.pritefen.section

/**
 * Handles String (uri) -> eventHandler.openUri(uri)
 */
internal class UriClickHandler(
    private val eventHandler: SectionEventHandler
) : (String) -> Unit {
    override fun invoke(uri: String) {
        eventHandler.openUri(uri)
    }
}
