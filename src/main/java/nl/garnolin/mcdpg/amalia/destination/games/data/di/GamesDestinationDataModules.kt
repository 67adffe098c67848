package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.GamesDestinationCrashlyticsHandler
import nl.garnolin.mcdpg.amalia.destination.games.data.serializer.JsonProvider
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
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
        AmaliaBffResponseHttpErrorConverter()
    }

    // Qualified so this client is resolved only by consumers asking for bffHttpClient; an
    // unqualified get<AmaliaHttpClient>() does not match this definition.
    factory(AmaliaKoinQualifierGamesDestinationData.bffHttpClient) {
        // clientIdentifier is read from AmaliaGamesDestinationRepository.instance each time this
        // factory runs, so that instance must exist before the client is first resolved.
        AmaliaHttpClient(
            clientIdentifier = AmaliaGamesDestinationRepository.instance.clientIdentifier,
            context = get<AmaliaDestinationGamesDataModule>().context,
            networkOptions = get<AmaliaDestinationGamesDataModule>().networkOptions,
            loggingOptions = get<AmaliaDestinationGamesDataModule>().loggingOptions,
            true,
            listOf(get<BffBrandHeaderInterceptor>()),
            get<AmaliaBffResponseHttpErrorConverter>(),
            null
        )
    }

    factory {

        val httpClient = get<AmaliaHttpClient>(AmaliaKoinQualifierGamesDestinationData.bffHttpClient)
        val environmentProvider = get<BffEnvironmentProvider>()
        BffHttpClient(httpClient, environmentProvider)
    }

    factory {
        val bffHttpClient = get<BffHttpClient>()
        GamesBffApi(bffHttpClient)
    }

    // GamesBffApi is a factory, so each Destination or Publication is built from its own new
    // GamesBffApi and HTTP client chain.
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

    // single, unlike the factories here, so every json lookup returns the json of one shared
    // JsonProvider.
    single<JsonProvider> { JsonProvider() }

    // Consumers must request this with the same json qualifier.
    factory(AmaliaKoinQualifierGamesDestinationData.json) {
        val provider = get<JsonProvider>()
        provider.json
    }
}
