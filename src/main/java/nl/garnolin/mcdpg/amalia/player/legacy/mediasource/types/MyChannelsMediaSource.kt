/*
 * Describes a video item identified by an mcId. It tracks the item's fetch state, fetched extra
 * metadata, user and embed type, and serialises all of them to a map.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.User

data class MyChannelsMediaSource(
    var mcId: String = "",
    var fetchState: NetworkState = NetworkState.Idle,
    var user: User? = null,
    var embedType: EmbedType = EmbedType.Video,
    val customId: String? = null
) : VideoAmaliaMediaSource(TYPE) {
    companion object {
        const val TYPE = "mc"
        const val DEFAULT_BRAND = "ad"

        const val KEY_MC_ID = "mcId"
        const val INTERNAL_KEY_STATE = "_internal_state"
        const val KEY_EXTRA = "extra"
        const val KEY_EMBED_TYPE = "embedType"
        const val KEY_BRAND = "brand"
        const val KEY_USER = "user"
        const val KEY_AD_TAG_OPTIONS = "adTagOptions"
    }

    class Factory {
        fun create(mcId: String) = MyChannelsMediaSource(
            mcId = mcId
        )
    }

    /**
     * Clears the fetched metadata and returns fetchState to Idle, so the item reads as not yet
     * loaded.
     */
    fun reset() {
        extra = null
        fetchState = NetworkState.Idle
    }

    enum class EmbedType(val value: String) {
        Video("video"),
        FoxSportsVideo("fox-sports-video");

        override fun toString() = value
    }

    override fun toMap(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            // Parent entries go in first, so the keys set below win on any clash. extra and user
            // are written even when null, which leaves the key present with a null value.
            putAll(super.toMap())
            set(KEY_MC_ID, mcId)
            set(INTERNAL_KEY_STATE, fetchState.toMap())
            set(KEY_EXTRA, this@MyChannelsMediaSource.extra?.toMap())
            set(KEY_EMBED_TYPE, embedType.value)
            set(KEY_USER, this@MyChannelsMediaSource.user?.toMap())
        }
    }

    /**
     * A non-null customId takes precedence. Otherwise, for an mcId of "123" this yields
     * "rn:mc:123".
     */
    override val uniqueIdentifier: String
        get() = customId ?: "rn:$TYPE:$mcId"
}
