/*
 * Declares the Koin definitions for common data and exposes them as one list. The common data
 * module is taken from the module registry, and its settings are derived from it. The device id
 * provider and the config store and fetcher are singletons. The id generator and config API are
 * recreated on each injection.
 */
package nl.garnolin.mcdpg.amalia.common.data.di

import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataSettings
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigApi
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigFetcher
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdGenerator
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaCommonDataModule> {
        // Lookup by class throws IllegalStateException when nothing is registered. The cast fails
        // if the registered object has another type.
        with(get<AmaliaModuleRegistry>()) {
            (get(AmaliaCommonDataModule::class) ?: error("No module registered for ${AmaliaCommonDataModule::class}")) as AmaliaCommonDataModule
        }
    }

    // As a factory, this re-reads settings from the cached module on every injection.
    factory<AmaliaCommonDataSettings> {
        with(get<AmaliaCommonDataModule>()) {
            settings
        }
    }
}

private val deviceIdModule = module {
    factory {
        AmaliaDeviceIdGenerator()
    }

    // A single provider means its lazy id is resolved only once per container.
    single {
        AmaliaDeviceIdProvider(
            cache = get<AmaliaCache>(),
            deviceIdGenerator = get<AmaliaDeviceIdGenerator>(),
        )
    }
}

private val config = module {
    factory {
        AmaliaConfigApi(
            get<AmaliaHttpClient>(
                qualifier = AmaliaKoinQualifierNetwork.mcWorldHttpClient,
            ),
        )
    }

    single {
        AmaliaConfigStore(
            get<AmaliaCache>(),
        )
    }

    // The fetcher shares the single store instance with any other injector.
    single {
        AmaliaConfigFetcher(
            get<CoroutineDispatcher>(
                qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher,
            ),
            get<AmaliaConfigStore>(),
            get<AmaliaConfigApi>(),
            get<Monitor>(),
        )
    }
}

/**
 * AmaliaCache, the registry, the HTTP client, the dispatcher and Monitor are not defined here.
 * They must be resolvable from the same Koin context.
 */
val commonDataModules = listOf(
    amaliaModule,
    deviceIdModule,
    config,
)
