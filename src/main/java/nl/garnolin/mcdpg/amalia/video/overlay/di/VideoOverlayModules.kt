/*
 * Wires the video overlay feature into Koin: its registered module and settings, a shared
 * interaction tracker, the recommendation API and repository, and the overlay view model.
 * Resolving a view model pulls in a new repository (and with it a new API), the shared tracker and
 * the module singleton, plus services these modules expect from elsewhere in the graph. Lookups
 * run lazily, so the overlay module must be registered before anything here is resolved.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlayModule
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlaySettings
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendationApi
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendationRepository
import nl.garnolin.mcdpg.amalia.video.overlay.tracking.VideoOverlayInteractionTracker
import nl.garnolin.mcdpg.amalia.video.overlay.ui.AmaliaVideoOverlayViewModel
import nl.garnolin.mcdpg.amalia.video.overlay.ui.AmaliaVideoOverlayViewModelFactory
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule =
  module {
    // One lookup per Koin container; later resolutions reuse the instance. A missing registration
    // throws IllegalStateException at resolution time, not at load time.
    single<AmaliaVideoOverlayModule> {
      // The overlay module must have been registered with the SDK's module registry
      val registeredModule: AmaliaModule<*> =
        get<AmaliaModuleRegistry>().get(AmaliaVideoOverlayModule::class)
          ?: error("No module registered for ${AmaliaVideoOverlayModule::class}")
      // Throws ClassCastException if the registry holds a different module type for this key.
      registeredModule as AmaliaVideoOverlayModule
    }
    // Read through the module singleton each time, so it is never cached separately from the
    // module.
    factory<AmaliaVideoOverlaySettings> {
      get<AmaliaVideoOverlayModule>().settings
    }
  }

private val trackingModule =
  module {
    // Single, so every view model reports through the same tracker instance.
    single<VideoOverlayInteractionTracker> {
      VideoOverlayInteractionTracker(
        dispatcher = get<MCDPGTrackingDispatcher>(),
        trackingEventBuilderFactory = get<AmaliaInteractionTrackingEventBuilderFactory>(),
      )
    }
  }

private val repositoryModule =
  module {
    // Uses the qualified HTTP client, so that named definition must exist in the graph.
    factory<OverlayRecommendationApi> {
      OverlayRecommendationApi(
        mcWorldHttpClient = get<AmaliaHttpClient>(
          qualifier = AmaliaKoinQualifierNetwork.mcWorldHttpClient,
        ),
        deviceIdProvider = get<AmaliaDeviceIdProvider>(),
      )
    }
    // Factory, so each repository gets its own freshly built API.
    factory<OverlayRecommendationRepository> {
      OverlayRecommendationRepository(
        api = get<OverlayRecommendationApi>(),
      )
    }
  }

private val viewModelModule =
  module {
    // Parameters are taken by position, so callers must pass mcId, userId and adProperties in
    // this order to parametersOf. Each resolution builds a new view model.
    factory<AmaliaVideoOverlayViewModel> { (mcId: String, userId: String?, adProperties: MCDPGAmaliaVideoOverlayAdProperties) ->
      AmaliaVideoOverlayViewModelFactory(
        mcId = mcId,
        userId = userId,
        adProperties = adProperties,
        monitor = get<Monitor>(),
        sdkSettings = get<AmaliaSdkSettings>(),
        overlayRecommendationRepository = get<OverlayRecommendationRepository>(),
        videoOverlayInteractionTracking = get<VideoOverlayInteractionTracker>(),
        videoUiInteractionTracking = get<VideoUiInteractionTracking>(),
        mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        module = get<AmaliaVideoOverlayModule>(),
      ).create()
    }
  }

/**
 * Load all four together, because the view model definition needs the other three.
 */
val videoOverlayModules: List<Module> = listOf(amaliaModule, trackingModule, repositoryModule, viewModelModule)
