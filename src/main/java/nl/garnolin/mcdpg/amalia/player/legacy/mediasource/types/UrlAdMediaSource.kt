package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.Ad

/**
 * An ad given by its ad tag URL. A null adTag plays the source without setting an ad tag.
 */
data class UrlAdMediaSource(
    val adTag: Ad.Url? = null
) : AdMediaSource(TYPE) {
    companion object {
        const val TYPE = "urlad"
        const val KEY_AD_TAG = "adTag"
    }

    override fun toMap(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            putAll(super.toMap())
            set(KEY_AD_TAG, adTag?.toMap())
        }
    }

    /**
     * Ad tag url "abc" gives "rn:urlad:abc"; without an ad tag it is "rn:urlad:".
     */
    override val uniqueIdentifier: String
        get() = "rn:${TYPE}:${adTag?.url.orEmpty()}"
}
