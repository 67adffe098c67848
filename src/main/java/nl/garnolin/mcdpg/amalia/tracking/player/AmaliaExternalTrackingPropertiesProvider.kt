/*
 * Reads the tracker and ad-tag property maps for one player key once, at construction. On each
 * access, properties pulls the playback mode and article id out of those stored maps into a new
 * value.
 */
package nl.garnolin.mcdpg.amalia.tracking.player

import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgAdTagProperties
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties

internal class AmaliaExternalTrackingPropertiesProvider(
    playerKey: String,
    mcdpgTrackerProperties: McdpgTrackerProperties = McdpgTrackerProperties.DEFAULT,
    mcdpgAdTagProperties: McdpgAdTagProperties = McdpgAdTagProperties.DEFAULT
) {
    private val trackerProperties = mcdpgTrackerProperties.getProperties(playerKey)
    private val adTagProperties = mcdpgAdTagProperties.getProperties(playerKey)
    val properties: AmaliaExternalTrackingProperties
        get() {
            val playbackMode = trackerProperties["playerPlaybackMode"] as? String
            // The article entry must itself be a map holding a string id. A missing key or another
            // type yields null instead of failing.
            val articleProperties = adTagProperties["article"] as? Map<*, *>
            val articleId = articleProperties?.get("id") as? String

            return AmaliaExternalTrackingProperties(
                playerPlaybackMode = playbackMode,
                articleId = articleId
            )
        }
}
