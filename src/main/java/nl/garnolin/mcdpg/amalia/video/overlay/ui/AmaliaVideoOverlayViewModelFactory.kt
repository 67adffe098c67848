/*
 * Holds the collaborators needed to build an AmaliaVideoOverlayViewModel and passes them to it on
 * each create() call. The ad and tracking property providers, the media source factory and the
 * share-info mapper are built once, when this factory is constructed, from the constructor
 * arguments and package defaults. Every view model created by the same factory instance therefore
 * shares those objects. Only userId and mcId are passed through as plain values.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlayModule
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlaySettings
import nl.garnolin.mcdpg.amalia.video.overlay.data.AmaliaVideoOverlayAdPropertiesProvider
import nl.garnolin.mcdpg.amalia.video.overlay.data.AmaliaVideoOverlayMediaSourceFactory
import nl.garnolin.mcdpg.amalia.video.overlay.data.AmaliaVideoOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendationRepository
import nl.garnolin.mcdpg.amalia.video.overlay.tracking.VideoOverlayInteractionTracker
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking

import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgAdTagProperties
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties

internal class AmaliaVideoOverlayViewModelFactory(
    private val mcId: String,
    private val userId: String?,
    adProperties: MCDPGAmaliaVideoOverlayAdProperties,
    monitor: Monitor,
    sdkSettings: AmaliaSdkSettings,
    private val overlayRecommendationRepository: OverlayRecommendationRepository,
    private val videoOverlayInteractionTracking: VideoOverlayInteractionTracker,
    private val videoUiInteractionTracking: VideoUiInteractionTracking,
    private val mainDispatcher: CoroutineDispatcher,
    private val module: AmaliaVideoOverlayModule
) {
    /**
     * Combines the default ad tag properties with the caller's overlay-specific adProperties; the
     * raw constructor argument is not kept as a field, only this provider.
     */
    private val adPropertiesProvider =
        AmaliaVideoOverlayAdPropertiesProvider(McdpgAdTagProperties.DEFAULT, adProperties)
    private val trackingPropertiesProvider =
        AmaliaVideoOverlayTrackingPropertiesProvider(McdpgTrackerProperties.DEFAULT, monitor, userId, sdkSettings)

    private val mcMediaSourceFactory = MyChannelsMediaSource.Factory()
    /**
     * Overlay media sources are produced by wrapping a single MyChannelsMediaSource factory,
     * created once here and shared by all view models.
     */
    private val mediaSourceFactory = AmaliaVideoOverlayMediaSourceFactory(mcMediaSourceFactory)

    /**
     * module.settings must be an AmaliaVideoOverlaySettings, otherwise this cast throws
     * ClassCastException while the factory is being constructed.
     */
    private val featureRegistry = (module.settings as AmaliaVideoOverlaySettings).features
    private val shareInfoStateMapper = AmaliaShareInfoStateMapper(featureRegistry, monitor)

    /**
     * Returns a new view model on every call; userId comes before mcId here, the reverse of the
     * constructor order.
     */
    fun create(): AmaliaVideoOverlayViewModel = AmaliaVideoOverlayViewModel(
        userId,
        mcId,
        adPropertiesProvider,
        trackingPropertiesProvider,
        overlayRecommendationRepository,
        mediaSourceFactory,
        shareInfoStateMapper,
        videoOverlayInteractionTracking,
        videoUiInteractionTracking,
        mainDispatcher
    )
}
