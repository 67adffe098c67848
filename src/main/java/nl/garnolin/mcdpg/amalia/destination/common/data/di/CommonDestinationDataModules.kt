/*
 * Koin wiring that makes the registry-held AmaliaDestinationCommonDataModule a singleton and
 * exposes its settings, collected in commonDestinationDataModules.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.di

import nl.garnolin.mcdpg.amalia.destination.common.data.AmaliaDestinationCommonDataModule
import nl.garnolin.mcdpg.amalia.destination.common.data.AmaliaDestinationCommonDataSettings
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaDestinationCommonDataModule> {
        // Runs on first request; a missing registry entry makes error throw IllegalStateException.
        val module: AmaliaModule<*> = get<AmaliaModuleRegistry>().get(AmaliaDestinationCommonDataModule::class)
            ?: error("No module registered for ${AmaliaDestinationCommonDataModule::class}")
        module as AmaliaDestinationCommonDataModule
    }
    // A factory, so settings are read again from the singleton module on every injection rather
    // than cached.
    factory<AmaliaDestinationCommonDataSettings> {
        get<AmaliaDestinationCommonDataModule>().settings
    }
}

val commonDestinationDataModules: List<Module> = listOf(amaliaModule)
