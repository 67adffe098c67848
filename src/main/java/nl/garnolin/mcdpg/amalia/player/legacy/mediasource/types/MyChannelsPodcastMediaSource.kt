/*
 * Represents a podcast episode by id. It derives its title, subtitle, image, share info and
 * premium status from the episode data held in extra, and serialises id, type and fetch state to a
 * map.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.ext.toUTCDateTimeString
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ShareInfo

data class MyChannelsPodcastMediaSource(val id: String) : AudioAmaliaMediaSource(TYPE),
    SharableMediaSource {
    companion object {
        const val TYPE = "podcast"
        const val KEY_FETCH_STATE = "fetchState"
        const val KEY_TYPE = "type"
        const val KEY_ID = "id"
    }

    /**
     * Declared outside the constructor, so it takes no part in the data class's equals, hashCode
     * or copy.
     */
    var fetchState: NetworkState = NetworkState.Idle

    class Factory {
        fun create(mcId: String) = MyChannelsPodcastMediaSource(id = mcId)
    }

    override fun toMap(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            // Parent entries go first, so the "type" set below replaces any parent value under
            // that key.
            putAll(super.toMap())
            set(KEY_TYPE, TYPE)
            set(KEY_ID, id)
            set(KEY_FETCH_STATE, fetchState.toMap())
        }
    }

    override val title: String?
        get() = podcastEpisode?.title
    override val subtitle: String?
        get() = podcastEpisode?.let {
            // Joins the formatted duration and the UTC publication time with " | ", and is null
            // while no episode is loaded.
            it.durationMs.toHHmSS() + " | " + it.publicationTimeStampMs.toUTCDateTimeString()
        }

    override val imageUrl: String?
        get() = podcastEpisode?.imageUrl

    override val uniqueIdentifier: String
        get() = "rn:${TYPE}:${id}"

    override val shareInfo: ShareInfo?
        get() = extra?.shareInfo

    val podcastEpisode: MyChannelsPodcastEpisodeData?
        get() = extra?.podcastEpisode

    /**
     * Falls back to ContentAccessCategory.default when no episode is loaded, so isPremium is then
     * decided by that default.
     */
    val contentAccessCategory: ContentAccessCategory
        get() = podcastEpisode?.contentAccessCategory ?: ContentAccessCategory.default

    val isPremium: Boolean
        get() = contentAccessCategory.isPremium

    override val isMetaDataAvailable: Boolean
        get() = podcastEpisode != null
}
