/*
 * Builds the Koin modules for monitoring. The monitoring module instance comes from
 * AmaliaModuleRegistry, which no module here defines, so it must be supplied by another loaded
 * Koin module. Its settings and the two Crashlytics singletons are then served from that instance.
 */
package nl.garnolin.mcdpg.amalia.monitoring.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsCustomKeyRegistry
import org.koin.dsl.module

private val amaliaModule = module {
    // The registry lookup runs lazily, on first resolution. If nothing is registered, error throws
    // an IllegalStateException at that point.
    single {
        // The monitoring module must have been registered with the module registry beforehand
        val module = get<AmaliaModuleRegistry>().get(AmaliaMonitoringModule::class)
            ?: error("No module registered for ${AmaliaMonitoringModule::class}")
        // This cast throws a ClassCastException if the registry holds a different type under this
        // key.
        module as AmaliaMonitoringModule
    }
    // A factory re-reads settings from the singleton on every injection rather than caching one
    // value.
    factory { get<AmaliaMonitoringModule>().settings }
}

private val crashlyticsModule = module {
    single { AmaliaCrashlyticsCustomKeyRegistry() }
    single { AmaliaCrashlytics(get(), get()) }
}

val monitoringModules = listOf(amaliaModule, crashlyticsModule)
