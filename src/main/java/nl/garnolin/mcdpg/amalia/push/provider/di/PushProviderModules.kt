/*
 * Koin definitions that expose the registered push provider module, its settings and its
 * subscription provider.
 */
package nl.garnolin.mcdpg.amalia.push.provider.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderSettings
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    // Resolved once from the AmaliaModuleRegistry; if no such module is registered, the error call
    // throws, so resolving before registration fails.
    single<AmaliaPushProviderModule> {
        (get<AmaliaModuleRegistry>().get(AmaliaPushProviderModule::class)
            ?: error("No module registered for ${AmaliaPushProviderModule::class}")) as AmaliaPushProviderModule
    }
    factory<AmaliaPushProviderSettings> { get<AmaliaPushProviderModule>().settings }
    factory { get<AmaliaPushProviderSettings>().pushSubscriptionProvider }
}

internal val pushProviderModules: List<Module> = listOf(amaliaModule)
