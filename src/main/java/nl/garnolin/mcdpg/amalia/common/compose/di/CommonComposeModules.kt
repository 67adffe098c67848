/*
 * Declares Koin definitions: the common-compose module, pulled once from the module registry, its
 * settings, and a snackbar visuals factory fed an injected string provider.
 */
package nl.garnolin.mcdpg.amalia.common.compose.di

import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeSettings
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaCommonComposeModule> {
        // Resolution throws if the registry holds no entry for this class, so the module must be
        // registered before first injection.
        val module: AmaliaModule<*> = get<AmaliaModuleRegistry>().get(AmaliaCommonComposeModule::class)
            ?: error("No module registered for ${AmaliaCommonComposeModule::class}")
        module as AmaliaCommonComposeModule
    }
    // Resolved per request, but it reads settings from the single cached module.
    factory<AmaliaCommonComposeSettings> { get<AmaliaCommonComposeModule>().settings }
}

private val snackbarModule = module {
    factory { AmaliaSnackbarVisualsFactory(stringProvider = get()) }
}

/**
 * List of all common-compose modules.
 */
val commonComposeModules = listOf(amaliaModule, snackbarModule)
