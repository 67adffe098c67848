/*
 * Declares the Koin dependency-injection definitions for the car UI and exposes them together as
 * carModules. The car UI module is looked up once from the module registry, and its settings and
 * feature registry are read from that singleton on each injection. Connection state, tracking,
 * router titles and the media item and source factories are shared singletons. Controllers, the
 * router and most other factories are built fresh on every resolution. The playback permission
 * handler is created eagerly when Koin starts, so its dependencies must already be resolvable at
 * startup.
 */
package nl.garnolin.mcdpg.amalia.car.ui.di

import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiFeature
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiModule
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiSettings
import nl.garnolin.mcdpg.amalia.car.ui.browser.CarLibraryRootFactory
import nl.garnolin.mcdpg.amalia.car.ui.browser.CarMediaLibraryCallback
import nl.garnolin.mcdpg.amalia.car.ui.controller.HomeController
import nl.garnolin.mcdpg.amalia.car.ui.controller.NewEpisodesController
import nl.garnolin.mcdpg.amalia.car.ui.controller.PodcastDetailController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RadioController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RecentlyPlayedController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RootController
import nl.garnolin.mcdpg.amalia.car.ui.controller.SearchController
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarDateHelper
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.ErrorMediaItemFactory
import nl.garnolin.mcdpg.amalia.car.ui.player.AmaliaCarPlaybackPreparer
import nl.garnolin.mcdpg.amalia.car.ui.player.CarMediaSourceFactory
import nl.garnolin.mcdpg.amalia.car.ui.playbackpermission.PlaybackPermissionHandler
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouteFactory
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouter
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouterTitles
import nl.garnolin.mcdpg.amalia.car.ui.router.CarUriFactory
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionStateRepository
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarInteractionTracker
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarTracking
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.player.common.playbackpermission.AmaliaPlaybackbackPermissionStateHolder
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import org.koin.core.module.Module
import org.koin.dsl.module
import androidx.car.app.connection.CarConnection

/**
 * Koin modules related to the Car ui module
 */
private val amaliaModule: Module = module {
    single<AmaliaCarUiModule> {
        // The registry returns a generic module, so a missing registration fails with an error on
        // first resolution. If another type is registered under this key, the cast below throws a
        // ClassCastException instead.
        val module: AmaliaModule<*> = get<AmaliaModuleRegistry>().get(AmaliaCarUiModule::class)
            ?: error("No module registered for ${AmaliaCarUiModule::class}")
        module as AmaliaCarUiModule
    }
    // Being a factory, this is read from the singleton module on each injection rather than stored
    // as its own instance.
    factory<AmaliaCarUiSettings> { get<AmaliaCarUiModule>().settings }
    factory<AmaliaModuleFeatureRegistry<AmaliaCarUiFeature>> { get<AmaliaCarUiSettings>().features }
}

private val carStateModule = module {
    // Observed by the connection state repository
    factory { CarConnection(get()) }
    // Connection state
    single<CarConnectionStateRepository> {
        // Because this is a singleton, every consumer, including the permission handler, observes
        // the same connection state. The first argument uses the qualifier for the app process
        // lifecycle owner.
        CarConnectionStateRepository(
            get(AmaliaKoinQualifierUtilPlatform.appProcessLifecyleOwner),
            get(),
            get()
        )
    }
    // Playback permission handler | Initialized at start because allowing playback permission is required
    single(createdAtStart = true) {
        // The main dispatcher is requested by qualifier, so a definition registered under that
        // qualifier must exist somewhere in the Koin graph.
        PlaybackPermissionHandler(
            get<CarConnectionStateRepository>(),
            get<AmaliaPlaybackbackPermissionStateHolder>(),
            get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}

private val carUtilsModule = module {
    // Car related helpers
    factory { CarDateHelper(get()) }
}

private val trackingModule = module {
    single { CarInteractionTracker(get(), get()) }
    // Unqualified get() calls resolve by parameter type alone. A constructor with two parameters
    // of the same type would need a qualifier like the dispatcher here.
    single { CarTracking(get(), get(), get(), get(), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)) }
}

private val carFactoriesModule = module {
    // Auto
    factory {
        AmaliaCarPlaybackPreparer(
            get(),
            get(),
            get(),
            get(),
            get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    // Media library callback
    factory {
        CarMediaLibraryCallback(
            get(),
            get(),
            get(),
            get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
    // Uri factory
    factory { CarUriFactory() }
    // Route factory
    factory { CarRouteFactory() }
    // Library root
    factory { CarLibraryRootFactory(get()) }
    // Media item
    single { CarMediaItemFactory(get(), get(), get(), get(), get(), get()) }
    single { ErrorMediaItemFactory(get(), get()) }
    // Media source
    single { CarMediaSourceFactory(get(), get(), get()) }
}

private val carControllersModule = module {
    // Factory scope gives each injection a new controller, so no state carries over between
    // resolutions.
    factory { RootController(get(), get(), get()) }
    factory { HomeController(get(), get(), get()) }
    factory { NewEpisodesController(get(), get()) }
    factory { PodcastDetailController(get(), get()) }
    factory { RecentlyPlayedController(get(), get(), get()) }
    factory { RadioController(get(), get()) }
    factory { SearchController(get(), get(), get()) }
}

private val carRouterModule = module {
    single { CarRouterTitles() }
    factory {
        // All eight arguments resolve by type. Adding a constructor parameter therefore needs a
        // matching definition in the graph, or resolution fails when a router is requested.
        CarRouter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

/**
 * Definitions resolve lazily by type, so their order in this list does not limit dependencies
 * between them. They still need the registry, context, state holder and dispatcher definitions
 * from other modules loaded into the same Koin application.
 */
val carModules: List<Module> = listOf(
    amaliaModule,
    carStateModule,
    trackingModule,

    carUtilsModule,
    carFactoriesModule,
    carControllersModule,
    carRouterModule
)
