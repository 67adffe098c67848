/*
 * Registers the tracking dependencies with Koin and exposes them as one list. The tracking module
 * object is looked up once from the module registry, and its settings are read from it on each
 * request. Two classes are shared singletons; the dispatchers and event factories are built fresh
 * on each injection. The external chain builds an HTTP client through a provider, binds it under a
 * qualifier, and passes it to the API, which goes into the reducer along with an IO dispatcher.
 */
package nl.garnolin.mcdpg.amalia.tracking.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingApi
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingHttpClientProvider
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved once: fails with an error if the registry holds no such module, and the cast throws
    // if it holds another type.
    single { (get<AmaliaModuleRegistry>().get(AmaliaTrackingModule::class) ?: error("No module registered for ${AmaliaTrackingModule::class}")) as AmaliaTrackingModule }
    // Because this is a factory, each injection reads settings from the singleton again.
    factory { get<AmaliaTrackingModule>().settings }
}

private val trackingModule = module {
    single { MCDPGTrackingDispatcher() }
    single { AmaliaPlayerTrackingSceneProvider() }
    factory { AmaliaInteractionTrackingEventBuilderFactory(get()) }
    factory { AmaliaLegacyGameTrackingEventFactory() }
    factory { AmaliaLegacyGameTrackingDispatcher(get()) }
    factory { AmaliaGameDestinationPlayerTrackingEventFactory() }
    factory { AmaliaGameDestinationPlayerTrackingDispatcher(get()) }
}

private val externalModule = module {

    factory {
        AmaliaExternalTrackingHttpClientProvider(
            ktorClientFactory = get(),
            sdkSettings = get()
        )
    }
    // Both bindings are factories, so each resolution builds a new provider and reads its client.
    factory(AmaliaKoinQualifierTracking.externalTrackingHttpClient) {
        get<AmaliaExternalTrackingHttpClientProvider>().httpClient
    }

    // The API asks for the qualified client binding rather than an unqualified one.
    factory {
        AmaliaExternalTrackingApi(
            amaliaHttpClient = get(AmaliaKoinQualifierTracking.externalTrackingHttpClient)
        )
    }

    factory {
        AmaliaExternalTrackingReducer(
            api = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
}

val trackingModules = listOf(amaliaModule, trackingModule, externalModule)
