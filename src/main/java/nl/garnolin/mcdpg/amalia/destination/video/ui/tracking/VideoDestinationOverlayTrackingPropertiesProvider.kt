/*
 * Writes shared tracker properties for the destination overlay. onInit stores the login state, the
 * brand and product from the SDK tracking settings, and a fixed playback mode. onCleared removes
 * only the playback mode, so onInit is expected when the overlay starts and onCleared when it
 * ends.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties

class VideoDestinationOverlayTrackingPropertiesProvider(
    private val trackerProperties: McdpgTrackerProperties,
    private val monitor: Monitor,
    private val sdkSettings: AmaliaSdkSettings,
) {
    fun onInit() {
        sdkSettings.tracking.apply {
            // login prop
            trackerProperties.put(Property.LOGGED_IN, isLoggedInProvider.invoke())

            // tracking props
            trackingProperties
                ?.let {
                    trackerProperties.put(Property.BRAND_SHORT, it.brandShort)
                    trackerProperties.put(Property.PRODUCT, it.product)
                }
                ?: run {
                    // The missing properties are reported rather than thrown, so init continues
                    // and the playback mode is still set.
                    monitor.sendException(AmaliaMissingTrackingPropertiesException())
                }
        }

        // playback mode
        trackerProperties.put(Property.PLAYER_PLAYBACK_MODE, VALUE_DESTINATION_OVERLAY)
    }

    /**
     * The login, brand and product entries are left in trackerProperties after clearing.
     */
    fun onCleared() {
        // remove on clear
        trackerProperties.remove(Property.PLAYER_PLAYBACK_MODE)
    }

    companion object {
        private const val VALUE_DESTINATION_OVERLAY = "destination-overlay"

        object Property {
            const val LOGGED_IN = "loggedIn"
            const val BRAND_SHORT = "brandShort"
            const val PRODUCT = "product"
            const val PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        }
    }

    class AmaliaMissingTrackingPropertiesException : IllegalStateException()
}
