/*
 * Represents an audio clip identified by clip and organisation ids. It reads its title, subtitle
 * and image from the clip in extra and serialises the ids and fetch state to a map.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.NetworkState

data class OmnyMediaSource(
    val clipId: String,
    val organisationId: String
) : AudioAmaliaMediaSource(TYPE) {
    companion object {
        const val TYPE = "omny"

        const val KEY_CLIP_ID = "clipId"
        const val KEY_ORGANISATION_ID = "organizationId"
        const val KEY_FETCH_STATE = "fetchState"
    }

    /**
     * Declared outside the constructor, so it is not part of equals, hashCode or copy.
     */
    var fetchState: NetworkState = NetworkState.Idle

    override fun toMap(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            putAll(super.toMap())
            set(KEY_CLIP_ID, clipId)
            set(KEY_ORGANISATION_ID, organisationId)
            set(KEY_FETCH_STATE, fetchState.toMap())
        }
    }

    override val imageUrl: String?
        get() = extra?.clip?.imageUrl

    override val subtitle: String?
        get() = extra?.clip?.subtitle

    override val title: String?
        get() = extra?.clip?.title

    /**
     * The organisation comes before the clip, e.g. "rn:omny:o1:c9" for organisation "o1" and clip
     * "c9".
     */
    override val uniqueIdentifier: String
        get() = "rn:${TYPE}:${organisationId}:$clipId"

    override val isMetaDataAvailable: Boolean
        get() = extra?.clip != null
}
