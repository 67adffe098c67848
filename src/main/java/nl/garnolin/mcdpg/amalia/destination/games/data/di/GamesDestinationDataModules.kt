/*
 * Registers the games destination data layer in Koin and exposes it as one list of modules. A data
 * module taken from the Amalia registry supplies the BFF environment and the settings. The network
 * chain runs from a qualified AmaliaHttpClient and an error converter, which uses the qualified
 * Json, through BffHttpClient into GamesBffApi and its Destination and Publication objects. Most
 * bindings are factories, so each lookup builds a new instance; the registered module, the
 * JsonProvider and the three databases are singletons.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.progress.GameProgressStateDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.GamesDestinationCrashlyticsHandler
import nl.garnolin.mcdpg.amalia.destination.games.data.serializer.JsonProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val networkModule = module {

    factory<BffEnvironmentProvider> {
        val dataModule = get<AmaliaDestinationGamesDataModule>()
        BffEnvironmentProvider(dataModule)
    }

    factory {
        BffBrandHeaderInterceptor(get<BffEnvironmentProvider>())
    }

    factory {
        AmaliaBffResponseHttpErrorConverter(get(AmaliaKoinQualifierGamesDestinationData.json))
    }

    // The lambda passes the Koin scope and the lookup's parameters holder to
    // AmaliaHttpClientFactory; the BffHttpClient factory below asks for this binding without
    // parameters.
    factory(AmaliaKoinQualifierGamesDestinationData.bffHttpClient) {
        AmaliaHttpClientFactory(this, it)
    }

    factory {

        val httpClient = get<AmaliaHttpClient>(AmaliaKoinQualifierGamesDestinationData.bffHttpClient)
        BffHttpClient(httpClient, get<AmaliaBffResponseHttpErrorConverter>())
    }

    factory {
        val bffHttpClient = get<BffHttpClient>()
        GamesBffApi(bffHttpClient)
    }

    // Destination and Publication are built from a GamesBffApi instance, and because that binding
    // is a factory, each of them gets its own new GamesBffApi.
    factory<GamesBffApi.Destination> {
        val gamesBffApi = get<GamesBffApi>()
        gamesBffApi.Destination()
    }

    factory<GamesBffApi.Publication> {
        val gamesBffApi = get<GamesBffApi>()
        gamesBffApi.Publication()
    }
}

val reportingModule = module {

    factory {
        val crashlytics = get<AmaliaCrashlytics>()
        GamesDestinationCrashlyticsHandler(crashlytics)
    }

    factory {
        val handler = get<GamesDestinationCrashlyticsHandler>()
        AmaliaGamesDestinationReporting(handler)
    }
}

val serializerModule = module {

    // Single, so every qualified Json lookup reads the property of the same provider.
    single<JsonProvider> { JsonProvider() }

    // The qualifier keeps this Json apart from any unqualified Json binding; the error converter
    // asks for it by this qualifier.
    factory(AmaliaKoinQualifierGamesDestinationData.json) {
        val provider = get<JsonProvider>()
        provider.json
    }
}

private val amaliaModule: Module = module {
    // Resolved once and cached. A missing registration throws IllegalStateException on first
    // lookup, and a registration of another type fails the cast instead.
    single {
        val module: AmaliaModule<*> = get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesDataModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaDestinationGamesDataModule::class}")
        module as AmaliaDestinationGamesDataModule
    }
    // Settings are read from the cached module on each lookup.
    factory { get<AmaliaDestinationGamesDataModule>().settings }
}

private val databaseModule: Module = module {
    // androidContext() only works when Koin was started with an Android context. Each database is
    // a single, while its DAO factories fetch the DAO from that one instance.
    single { GameProgressStateDatabase.create(androidContext()) }
    factory { get<GameProgressStateDatabase>().gameProgressStateDao() }
    single { RecentlyPlayedGameDatabase.create(androidContext()) }
    factory { get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao() }
    single { GamesDestinationDatabase.create(androidContext()) }
    factory { get<GamesDestinationDatabase>().gamePublicationResultDao() }
}

/**
 * The constructor's arguments are resolved from Koin on each lookup.
 */
private val datastoreModule: Module = module { factoryOf(::FeedbackRequestStateDataStore) }

/**
 * DomainModuleDefinition receives this module and adds its definitions to it.
 */
private val domainModule = module { DomainModuleDefinition(this) }

/**
 * Koin modules of the games destination data layer.
 */
val gamesDestinationDataModule: List<Module> = listOf(
    amaliaModule,
    serializerModule,
    networkModule,
    databaseModule,
    datastoreModule,
    domainModule,
    usecaseUtilModule,
    usecaseModule,
    reportingModule,
)
