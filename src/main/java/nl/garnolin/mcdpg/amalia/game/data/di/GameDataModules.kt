/*
 * Wires the game data feature into Koin. It looks up the registered AmaliaGameDataModule and its
 * settings, builds a device ID provider and header interceptors, and puts them into a qualified
 * Ktor-based HTTP client. That client backs LegacyGameApi, which the repository combines with a
 * shared cache and a mapper. Koin creates definitions on first request, so the order of the four
 * modules in the list does not set creation order.
 */
package nl.garnolin.mcdpg.amalia.game.data.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataSettings
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.GameCache
import nl.garnolin.mcdpg.amalia.game.data.domain.GameMapper
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.game.data.network.client.GameHttpClientProvider
import nl.garnolin.mcdpg.amalia.game.data.network.interceptor.MyChannelsGamesHeaderInterceptor
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider
import org.koin.dsl.module

/**
 * Private Koin module for game data module dependencies.
 */
private val amaliaModule =
    module {
        // Resolved once and then reused. If the registry has no entry, error() throws
        // IllegalStateException when this is first requested, so settings, interceptors and the
        // repository cannot be built either.
        single<AmaliaGameDataModule> {
            get<AmaliaModuleRegistry>()
                .get(AmaliaGameDataModule::class)
                ?: error("No module registered for ${AmaliaGameDataModule::class}")
        }

        // Registered as a factory, but each lookup reads the property of the single module object,
        // so every consumer gets that module's settings.
        factory<AmaliaGameDataSettings> {
            get<AmaliaGameDataModule>().settings
        }
    }

/**
 * Private Koin module for util module dependencies.
 * Registers utility classes like device ID providers.
 */
private val utilModule =
    module {
        // One shared instance, so every interceptor created below uses the same device ID
        // provider.
        single<LegacyGameDeviceIdProvider> {
            LegacyGameDeviceIdProvider(
                settings = get<AmaliaGameDataSettings>(),
                androidDeviceSecureIdProvider = get<AmaliaAndroidDeviceSecureIdProvider>(),
                deviceIdProvider = get<AmaliaDeviceIdProvider>(),
            )
        }
    }

/**
 * Private Koin module for network module dependencies.
 * Registers interceptors and Ktor HTTP client.
 */
private val networkModule =
    module {
        // A new interceptor is built on each request for it, but every instance shares the
        // singleton module and device ID provider.
        factory<MyChannelsGamesHeaderInterceptor> {
            MyChannelsGamesHeaderInterceptor(
                module = get<AmaliaGameDataModule>(),
                legacyGameDeviceIdProvider = get<LegacyGameDeviceIdProvider>(),
            )
        }

        factory<GameHttpClientProvider> {
            GameHttpClientProvider(
                ktorClientFactory = get<AmaliaKtorClientFactory>(),
                myChannelsJson = get<Json>(qualifier = AmaliaKoinQualifierNetwork.apiLenientJson),
                myChannelsBrandHeaderInterceptor = get<MyChannelsBrandHeaderInterceptor>(),
                myChannelsGamesHeaderInterceptor = get<MyChannelsGamesHeaderInterceptor>(),
                environmentProvider = get<EnvironmentProvider>(),
                sdkSettings = get<AmaliaSdkSettings>(),
            )
        }

        // The qualified single resolves the provider once and keeps its client. Callers must pass
        // this same qualifier to get this client and not another AmaliaHttpClient definition.
        single<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierGameData.mcGamesHttpClient) {
            get<GameHttpClientProvider>().httpClient
        }

        factory<LegacyGameApi> {
            LegacyGameApi(amaliaHttpClient = get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierGameData.mcGamesHttpClient))
        }
    }

/**
 * Private Koin module for domain module dependencies.
 * Registers cache and mapper classes.
 */
private val domainModule =
    module {
        // Kept as a single so cached data outlives the repository instances, which are rebuilt on
        // every injection.
        single<GameCache> {
            GameCache()
        }

        factory<GameMapper> {
            GameMapper()
        }

        // Each injection gets a new repository, while the cache and HTTP client behind it stay
        // shared.
        factory<AmaliaLegacyGameRepository> {
            AmaliaLegacyGameRepository(
                api = get<LegacyGameApi>(),
                cache = get<GameCache>(),
                mapper = get<GameMapper>(),
            )
        }
    }

/**
 * List of all game data module definitions.
 */
internal val gameDataModules = listOf(amaliaModule, utilModule, networkModule, domainModule)
