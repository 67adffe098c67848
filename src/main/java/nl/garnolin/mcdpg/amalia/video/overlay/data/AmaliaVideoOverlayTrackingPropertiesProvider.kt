/*
 * Fills shared tracker properties for overlay videos. Init copies brand and product from the SDK
 * tracking settings and sets a logged-in flag. Binding a source tags that player with the native
 * overlay playback mode. If the settings have no tracking properties, an exception is sent to the
 * monitor rather than thrown, and init goes on to set the logged-in flag.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties

/**
 * Helper class to configure tracking properties for overlay videos.
 */
class AmaliaVideoOverlayTrackingPropertiesProvider(
    private val trackerProperties: McdpgTrackerProperties,
    private val monitor: Monitor,
    private val userId: String?,
    private val sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Created only as a report payload; it is never thrown here.
     */
    class AmaliaMissingVideoOverlayTrackingPropertiesException :
        IllegalStateException()

    fun onInit() {
        with(trackerProperties) {
            sdkSettings.tracking.trackingProperties?.let { trackingProps ->
                put(Property.BRAND_SHORT, trackingProps.brandShort)
                put(Property.PRODUCT, trackingProps.product)
            } ?: monitor.sendException(
                AmaliaMissingVideoOverlayTrackingPropertiesException(),
            )

            // A null or empty user id counts as logged out; any other value counts as logged in.
            put(Property.LOGGED_IN, !userId.isNullOrEmpty())
        }
    }

    fun onSourceBound(playerKey: String) {
        trackerProperties.putForPlayer(
            playerKey = playerKey,
            key = Property.PLAYER_PLAYBACK_MODE,
            value = VALUE_NATIVE_OVERLAY,
        )
    }

    companion object {
        private const val VALUE_NATIVE_OVERLAY = "native-overlay"

        object Property {
            const val BRAND_SHORT = "brandShort"
            const val PRODUCT = "product"
            const val LOGGED_IN = "loggedIn"
            const val PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        }
    }
}
