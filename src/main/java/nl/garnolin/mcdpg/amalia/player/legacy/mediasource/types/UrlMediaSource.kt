package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.Image

/**
 * A video played straight from a URL, without fetching any metadata.
 */
data class UrlMediaSource(
    val contentUri: String = "",
    val thumbnail: String? = null,
    val thumbnailImage: Image? = null,
    val duration: Long = -1L,
    val isLive: Boolean = false
) : VideoAmaliaMediaSource(TYPE) {
    companion object {
        const val TYPE = "url"

        const val KEY_CONTENT_URI = "contentUri"
        const val KEY_THUMBNAIL = "thumbnail"
        const val KEY_DURATION = "duration"
        const val KEY_IS_LIVE = "isLive"
    }

    override fun toMap(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            putAll(super.toMap())
            set(KEY_CONTENT_URI, contentUri)
            set(KEY_THUMBNAIL, thumbnail)
            set(KEY_DURATION, duration)
            set(KEY_IS_LIVE, isLive)
        }
    }

    /**
     * Url "https://x/y.m3u8" gives "rn:url:https://x/y.m3u8".
     */
    override val uniqueIdentifier: String
        get() = "rn:${TYPE}:$contentUri"
}
