/*
 * Exposes the player-common module held in AmaliaModuleRegistry, and its settings, as Koin
 * definitions gathered in a list.
 */
package nl.garnolin.mcdpg.amalia.player.common.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonSettings
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaPlayerCommonModule> {
        val key = AmaliaPlayerCommonModule::class
        // As a single, the registry is read once, on first request; if nothing is registered under
        // the class, error() throws IllegalStateException.
        val result = get<AmaliaModuleRegistry>().get(key)
        (result ?: error("No module registered for $key")) as AmaliaPlayerCommonModule
    }
    // As a factory, the settings are read from the module again on each injection.
    factory<AmaliaPlayerCommonSettings> { get<AmaliaPlayerCommonModule>().settings }
}

val playerCommonModules = listOf(
    amaliaModule
)
