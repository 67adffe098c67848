package nl.garnolin.mcdpg.amalia.destination.video.ui.ads

import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgAdTagProperties

/**
 * Factory class for creating instances of [VideoDestinationOverlayAdPropertiesProvider].
 *
 * @property adTagProperties The current McdpgAdTagProperties providing access to the ad tag properties.
 * @property module The AmaliaDestinationVideoUiModule supplying the ad properties.
 *
 */
class VideoDestinationOverlayAdPropertiesProviderFactory(
    private val adTagProperties: McdpgAdTagProperties,
    private val module: AmaliaDestinationVideoUiModule
) {

    /**
     * Creates a new instance of [VideoDestinationOverlayAdPropertiesProvider].
     *
     * @return A new instance of [VideoDestinationOverlayAdPropertiesProvider].
     */
    fun create(): VideoDestinationOverlayAdPropertiesProvider = VideoDestinationOverlayAdPropertiesProvider(
        adTagProperties,
        module.adPropertiesProvider.invoke()
    )
}
