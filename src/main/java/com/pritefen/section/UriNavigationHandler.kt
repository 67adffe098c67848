/*
 * Serves as the weather prediction's click-out callback, passing each URI string to
 * SectionEventHandler.openUri.
 */
package com.pritefen.section

/**
 * Handles String (uri) -> eventHandler.openUri(uri)
 */
internal class UriNavigationHandler(
    private val eventHandler: SectionEventHandler
) : (String) -> Unit {
    override fun invoke(uri: String) {
        eventHandler.openUri(uri)
    }
}
