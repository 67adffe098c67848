/*
 * Supplies an optional local player page URL; returning null makes AdPlayerComponent load the
 * bundled HTML instead.
 */
package app.adplayer

object AdPlayerHtmlSource {
    fun getLocalPageUrl(): String? {
        return null
    }
}
