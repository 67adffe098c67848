/*
 * Koin definitions that find this registered module instance and expose its settings for
 * injection.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import org.koin.dsl.module

private val amaliaModule = module {
    // Created once; throws if the registry holds no such module, so it must be registered first.
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaPlayerLegacyStateModule::class)
            ?: error("No module registered for ${AmaliaPlayerLegacyStateModule::class}")) as AmaliaPlayerLegacyStateModule
    }

    // Reads settings from the singleton on every injection.
    factory { get<AmaliaPlayerLegacyStateModule>().settings }
}

internal val playerLegacyStateModules = listOf(amaliaModule)
