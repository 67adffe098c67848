/*
 * Builds a ProductionOverlayViewModel for a given production id. Each built instance shares the
 * repository, the tracking reducer, the tracking properties provider, the dispatcher and the media
 * source factory. Each instance gets a new ad properties provider of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationProductionRepository
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.VideoDestinationOverlayAdPropertiesProviderFactory
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import kotlinx.coroutines.CoroutineDispatcher

class ProductionOverlayViewModelFactory(
    private val productionRepository: AmaliaVideoDestinationProductionRepository,
    private val trackingReducer: VideoDestinationInteractionTrackingReducer,
    private val adPropertiesProviderFactory: VideoDestinationOverlayAdPropertiesProviderFactory,
    private val trackingPropertiesProvider: VideoDestinationOverlayTrackingPropertiesProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val mediaSourceFactory: MyChannelsMediaSource.Factory,
) {
    /**
     * Each call constructs a new view model whose init starts loading the id at once, so the
     * caller owns it and must call clear(). The ad provider is created per call because clear()
     * calls onCleared on it. The shared tracking provider still gets onInit and onCleared from
     * every instance.
     */
    operator fun invoke(id: String) =
        ProductionOverlayViewModel(
            initialProductionId = id,
            productionRepository = productionRepository,
            trackingReducer = trackingReducer,
            adPropertiesProvider = adPropertiesProviderFactory.create(),
            trackingPropertiesProvider = trackingPropertiesProvider,
            ioDispatcher = ioDispatcher,
            mediaSourceFactory = mediaSourceFactory
        )
}
