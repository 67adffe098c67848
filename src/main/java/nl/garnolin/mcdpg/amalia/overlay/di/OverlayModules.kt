/*
 * Koin definitions for the overlay: the module instance is looked up once in AmaliaModuleRegistry,
 * its settings are read again on each resolution, and a style factory is built per request.
 */
package nl.garnolin.mcdpg.amalia.overlay.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolution throws with the class name if the registry holds no AmaliaOverlayModule.
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaOverlayModule::class)
            ?: error("No module registered for ${AmaliaOverlayModule::class}")) as AmaliaOverlayModule
    }
    factory { get<AmaliaOverlayModule>().settings }
}

private val overlayUiModule = module {
    factory { AmaliaOverlayStyleFactory(get()) }
}

val overlayModules = listOf(amaliaModule, overlayUiModule)
