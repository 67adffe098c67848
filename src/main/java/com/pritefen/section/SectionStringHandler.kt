/*
 * Forwards the teaser key, possibly null, unchanged to the handler's onTeaserClick.
 */
package com.pritefen.section

class SectionStringHandler(
    private val handler: SectionEventHandler
) : (String?) -> Unit {
    override fun invoke(teaserKey: String?) {
        handler.onTeaserClick(teaserKey)
    }
}
