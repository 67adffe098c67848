package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

/**
 * A live radio stream. All metadata is known up front, so no fetching is needed.
 */
data class RadioMediaSource(
    val id: String,
    val stream: String,
    val thumbnail: String,
    val name: String
) : AudioAmaliaMediaSource(TYPE) {
    companion object {
        const val TYPE = "radio"

        const val KEY_ID = "id"
        const val KEY_STREAM = "stream"
        const val KEY_THUMBNAIL = "thumbnail"
        const val KEY_NAME = "name"
    }

    class Factory {
        /**
         * A station given only by title, stream and poster is identified by its stream.
         */
        fun create(title: String, stream: String, poster: String) = RadioMediaSource(
            id = stream,
            stream = stream,
            thumbnail = poster,
            name = title
        )
    }

    override fun toMap(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            putAll(super.toMap())
            set(KEY_ID, id)
            set(KEY_STREAM, stream)
            set(KEY_THUMBNAIL, thumbnail)
            set(KEY_NAME, name)
        }
    }

    override val title: String
        get() = name

    override val subtitle: String
        get() = ""

    override val imageUrl: String
        get() = thumbnail

    override val isMetaDataAvailable: Boolean
        get() = true

    /**
     * Id "abc" gives "rn:radio:abc".
     */
    override val uniqueIdentifier: String
        get() = "rn:${TYPE}:$id"
}
