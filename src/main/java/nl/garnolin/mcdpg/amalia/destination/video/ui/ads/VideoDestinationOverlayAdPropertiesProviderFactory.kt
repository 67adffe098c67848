package nl.garnolin.mcdpg.amalia.destination.video.ui.ads

import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import oo.ArticleDetailState

/**
 * Factory class for creating instances of [VideoDestinationOverlayAdPropertiesProvider].
 *
 * @property adTagProperties The current ArticleDetailState providing access to the ad tag properties.
 * @property module The AmaliaDestinationVideoUiModule supplying the ad properties.
 *
 */
internal class VideoDestinationOverlayAdPropertiesProviderFactory(
    private val adTagProperties: ArticleDetailState,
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
