/*
 * Builds the Koin bindings this module contributes: the module instance is fetched from the
 * registry, settings are read from it on each request, and one history repository is shared by all
 * who ask.
 */
package nl.garnolin.mcdpg.amalia.auth.core.di

import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreSettings
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module

private val amaliaModule = org.koin.dsl.module {
    single<AmaliaAuthCoreModule> {
        val moduleRegistry: AmaliaModuleRegistry = get()
        // Throws IllegalStateException when the module was never registered, so any settings
        // lookup fails the same way.
        return@single checkNotNull(
            moduleRegistry.get(AmaliaAuthCoreModule::class),
        ) { "No module registered for ${AmaliaAuthCoreModule::class}" }
    }

    factory<AmaliaAuthCoreSettings> {
        val mcdpgAuthModule: AmaliaAuthCoreModule = get()
        mcdpgAuthModule.settings
    }
}

private val dataModules = org.koin.dsl.module {
    single<AuthGateLastHistoryRepository> {
        AuthGateLastHistoryRepository()
    }
}

internal val authModules: List<Module> = listOf(
    amaliaModule,
    dataModules,
)
