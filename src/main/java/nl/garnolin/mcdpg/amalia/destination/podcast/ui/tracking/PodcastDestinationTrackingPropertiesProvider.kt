/*
 * Fills shared tracker properties for the podcast destination: session-wide login, brand and
 * product values at init, and a per-player playback mode when a podcast plays.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties

class PodcastDestinationTrackingPropertiesProvider(
    private val trackerProperties: McdpgTrackerProperties,
    private val podcastMediaSourceFactory: MyChannelsPodcastMediaSource.Factory,
    private val monitor: Monitor,
    private val sdkSettings: AmaliaSdkSettings
) {

    companion object {
        private const val VALUE_PODCAST_DESTINATION = "native-overlay"

        object Property {
            const val PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
            const val BRAND_SHORT = "brandShort"
            const val PRODUCT = "product"
            const val LOGGED_IN = "loggedIn"
        }
    }

    fun onInit() {
        trackerProperties.apply {
            // The logged-in provider is called once here, so the stored value reflects the state
            // at init.
            put(Property.LOGGED_IN, sdkSettings.tracking.isLoggedInProvider())
            // When trackingProperties is null, brand and product are not stored and an
            // AmaliaMissingTrackingPropertiesException is reported to the monitor instead of
            // thrown.
            sdkSettings.tracking.trackingProperties?.let {
                put(Property.BRAND_SHORT, it.brandShort)
                put(Property.PRODUCT, it.product)
            } ?: monitor.sendException(AmaliaMissingTrackingPropertiesException())
        }
    }

    fun onPlayPodcast(mcId: String) {
        // Creates a media source only to read its uniqueIdentifier, which keys the player-specific
        // property.
        val key = getDefaultPlayerKey(mcId)
        trackerProperties.putForPlayer(key, Property.PLAYER_PLAYBACK_MODE, VALUE_PODCAST_DESTINATION)
    }

    private fun getDefaultPlayerKey(podcastId: String) = podcastMediaSourceFactory.create(podcastId).uniqueIdentifier

    class AmaliaMissingTrackingPropertiesException : IllegalStateException()
}
