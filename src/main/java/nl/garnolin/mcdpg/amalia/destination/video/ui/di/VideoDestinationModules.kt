/*
 * Wires the video destination UI into Koin. The registered AmaliaDestinationVideoUiModule is
 * looked up once from the AmaliaModuleRegistry, and its settings are exposed so that other classes
 * can receive them by type. Page view models, layout helpers, snackbar visuals factories, link
 * parsers, tracking and ad providers are all declared as factories, so every injection builds a
 * new instance. Pages keyed by an id receive that id as a Koin parameter supplied by the caller.
 * The public list gathers the private modules so they can be loaded together.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.di

import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgAdTagProperties
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.AmaliaVideoDestinationPagedSectionsRepository
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.GetHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiSettings
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.VideoDestinationOverlayAdPropertiesProviderFactory
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.DefaultPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.banner.BannerImageSizeResolver
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.NotFoundSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.HomePageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist.PlaylistPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayViewModelFactory
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show.ShowPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows.ShowsPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword.KeywordPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.segment.SegmentPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider.BannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider.ScreenBannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.link.LinkSegmentParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.link.NavActionParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Declared as a single, so the registry lookup and cast run once, on first resolution. If
    // nothing is registered for the class, error throws IllegalStateException. If the registered
    // object has another type, the cast throws ClassCastException.
    single {
        (get<AmaliaModuleRegistry>()
            .get(AmaliaDestinationVideoUiModule::class) ?: error("No module registered for ${AmaliaDestinationVideoUiModule::class}"))
            as AmaliaDestinationVideoUiModule
    }

    // This is a factory, so the settings are read from the singleton above on each request.
    // Resolving settings therefore also needs the registry to be in the container.
    factory {
        get<AmaliaDestinationVideoUiModule>().settings
    }
}

private val viewModelFactoryModule = module {
    // Only the fifth argument carries the ioDispatcher qualifier; Koin resolves the other five by
    // their parameter types.
    factory { ProductionOverlayViewModelFactory(get(), get(), get(), get(), get(AmaliaKoinQualifierUtilKotlin.ioDispatcher), get()) }
}

private val viewModelModule = module {
    factory { DefaultFavouritesViewModel(get(), get()) }
    factory { DefaultPushSubscriptionViewModel(get(), get()) }
    // The IO and main dispatchers are told apart only by their qualifiers. Because
    // DefaultFavouritesViewModel is a factory, each HomePageViewModel gets its own favourites
    // instance.
    factory {
        val getHomeSectionsUseCase: GetHomeSectionsUseCase = get()
        val settings: AmaliaDestinationVideoUiSettings = get()
        val reducer: VideoDestinationInteractionTrackingReducer = get()
        val favouritesViewModel: DefaultFavouritesViewModel = get()
        val reporting: AmaliaVideoDestinationReporting = get()
        HomePageViewModel(
            getHomeSectionsUseCase,
            reducer,
            get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            favouritesViewModel,
            reporting,
            settings
        )
    }
    // showId is taken from the parameters given at the injection site, for example
    // parametersOf("42"). The caller must pass a String first, or resolution fails. The favourites
    // and push subscription view models are fresh instances for each page.
    factory { (showId: String) ->
        val repository: AmaliaVideoDestinationPagedSectionsRepository = get()
        val favouritesViewModel: DefaultFavouritesViewModel = get()
        val pushSubscriptionViewModel: DefaultPushSubscriptionViewModel = get()
        ShowPageViewModel(showId, repository, get(), favouritesViewModel, pushSubscriptionViewModel, get())
    }
    // Same pattern as the show page: playlistId must be passed as the first injection parameter.
    factory { (playlistId: String) -> PlaylistPageViewModel(playlistId, get(), get(), get()) }
    // Takes no id. It needs both dispatchers, selected by qualifier, like the home page.
    factory { ShowsPageViewModel(get(), get(), get(), get(AmaliaKoinQualifierUtilKotlin.ioDispatcher), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)) }
    // The segment and keyword pages also expect their String as the first injection parameter.
    factory { (segmentId: String) -> SegmentPageViewModel(segmentId, get(), get(), get()) }
    factory { (keyword: String) -> KeywordPageViewModel(keyword, get(), get(), get()) }
}

private val uiModule = module {
    factory { BannerImageSizeResolver() }
    // Bound to the BannerImageProvider type, so a request for that interface receives the screen
    // implementation.
    factory<BannerImageProvider> { ScreenBannerImageProvider(get(), get(), get()) }
    factory { GridTileDimensionCalculator() }
}

private val snackbarModule = module {
    factory { NotFoundSnackbarVisualsFactory(get()) }
    // Both named arguments are resolved from the container by their parameter types.
    factory {
        SnackbarVisualsFactory(
            visualsFactory = get(),
            notFoundVisualsFactory = get()
        )
    }
}

private val navigationModule = module {
    factory { LinkSegmentParser(get()) }
    factory { NavActionParser(get()) }
}

private val trackingModule = module {
    // The tracking classes are factories as well, so a reducer and its tracking dependency are
    // rebuilt on every injection.
    factory { VideoDestinationInteractionTracking(get(), get()) }
    factory { VideoDestinationInteractionTrackingReducer(get()) }
    // This provider is built fresh on each injection, though its tracker properties stay the same
    // shared default.
    factory {
        // `trackerProperties` is the shared default instance, not taken from the container; only `monitor`
        // and `sdkSettings` come from Koin.
        VideoDestinationOverlayTrackingPropertiesProvider(
            trackerProperties = McdpgTrackerProperties.DEFAULT,
            monitor = get(),
            sdkSettings = get()
        )
    }
}

private val adsModule = module {
    // A new provider factory is created per injection, always with the same default ad tag
    // properties.
    factory {
        // The shared default ad tag properties are passed directly as well; only `module` is resolved from Koin.
        VideoDestinationOverlayAdPropertiesProviderFactory(
            adTagProperties = McdpgAdTagProperties.DEFAULT,
            module = get()
        )
    }
}

/**
 * Koin modules of the video destination UI.
 */
val videoDestinationModules: List<Module> = listOf(
    amaliaModule,
    viewModelFactoryModule, viewModelModule,
    uiModule, snackbarModule,
    navigationModule,
    trackingModule, adsModule
)
