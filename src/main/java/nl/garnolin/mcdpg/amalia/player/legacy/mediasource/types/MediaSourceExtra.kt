/*
 * Bundles the optional metadata fetched for a media source and flattens it into a nested map for
 * emitting, where each part contributes its own toMap() under a fixed key.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import java.io.Serializable

@Keep
data class MediaSourceExtra(
    var productionInfo: ProductionInfo? = null,
    var adResponse: AdResponse? = null,
    var clip: Clip? = null,
    var podcastEpisode: MyChannelsPodcastEpisodeData? = null,
    var recommendations: Recommendations? = null,
    var shareInfo: ShareInfo? = null
) : Serializable, Emittable {
    companion object {
        const val KEY_PRODUCTION_INFO = "productionInfo"
        const val KEY_AD_TAG = "adTag"
        const val KEY_OMNY_CLIP = "omnyClip"
        const val KEY_PODCAST_EPISODE = "podcastEpisode"
        const val KEY_RECOS = "recommendations"
    }

    /**
     * Only non-null parts get an entry, so absent data shows up as a missing key rather than a
     * null value. For example, with only clip set the map holds the single entry "omnyClip".
     * shareInfo has no key and is not included.
     */
    override fun toMap(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            this@MediaSourceExtra.productionInfo?.let { set(KEY_PRODUCTION_INFO, it.toMap()) }
            // The ad response is keyed by its result alone, so a response whose result is null
            // adds no "adTag" entry.
            this@MediaSourceExtra.adResponse?.result?.let { set(KEY_AD_TAG, it.toMap()) }
            this@MediaSourceExtra.clip?.let { set(KEY_OMNY_CLIP, it.toMap()) }
            this@MediaSourceExtra.podcastEpisode?.let { set(KEY_PODCAST_EPISODE, it.toMap()) }
            this@MediaSourceExtra.recommendations?.let { set(KEY_RECOS, it.toMap()) }
        }
    }
}
