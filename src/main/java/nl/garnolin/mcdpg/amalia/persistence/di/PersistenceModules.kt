/*
 * Builds the Koin definitions for persistence. The persistence module is one shared instance
 * looked up in the module registry, and its settings are exposed from that instance. The cache and
 * its data store are shared instances built from injected dependencies.
 */
package nl.garnolin.mcdpg.amalia.persistence.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceSettings
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // If the registry has nothing for this class, error throws IllegalStateException when the
    // definition is first resolved.
    single<AmaliaPersistenceModule> {
        // Resolve the registered persistence module from the module registry
        val module = get<AmaliaModuleRegistry>().get(AmaliaPersistenceModule::class)
            ?: error("No module registered for ${AmaliaPersistenceModule::class}")
        module as AmaliaPersistenceModule
    }
    // A factory, so each lookup reads settings again from the single resolved module instead of
    // holding its own reference.
    factory<AmaliaPersistenceSettings> { get<AmaliaPersistenceModule>().settings }
}

private val cacheModule = module {
    single { AmaliaCache(get()) }
    single { AmaliaCacheDataStore(get()) }
}

val persistenceModules: List<Module> = listOf(
    amaliaModule,
    cacheModule,
)
