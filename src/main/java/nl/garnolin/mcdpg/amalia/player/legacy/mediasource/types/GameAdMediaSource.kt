/*
 * Ad source for a game, defined by a URL and a publisher.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.ControlOptions

data class GameAdMediaSource(
    val url: String,
    val publisher: String
) :
    AdMediaSource(TYPE) {

    /**
     * Replaces the base default, so this ad starts with fullscreen turned off.
     */
    override var controlOptions: ControlOptions = ControlOptions(
        fullscreenEnabled = false
    )

    companion object {
        const val TYPE = "gamead"
        const val KEY_URL = "url"
        const val KEY_PUBLISHER = "origin"
    }

    /**
     * For url x, the identifier is rn:gamead:x.
     */
    override val uniqueIdentifier: String get() = "rn:${TYPE}:$url"

    /**
     * Base entries go in first, then url and publisher, with publisher stored under the key
     * origin.
     */
    override fun toMap(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            putAll(super.toMap())
            set(KEY_URL, url)
            set(KEY_PUBLISHER, publisher)
        }
    }
}
