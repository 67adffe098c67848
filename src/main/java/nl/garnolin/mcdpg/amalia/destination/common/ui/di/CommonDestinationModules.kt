/*
 * Declares the Koin bindings for the common destination UI. The UI module is looked up once in the
 * registry and kept as a singleton, while its settings and the screen size helpers are built anew
 * on each request. Both modules are exposed together as one list.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.di

import nl.garnolin.mcdpg.amalia.common.compose.screensize.DefaultScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionCalculator
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule =
    module {
        single<AmaliaDestinationCommonUiModule> {
            // The lookup runs on first injection, not at declaration, so a missing registration
            // fails only then.
            val module = get<AmaliaModuleRegistry>().get(AmaliaDestinationCommonUiModule::class)
                ?: error("No module registered for ${AmaliaDestinationCommonUiModule::class}")
            module as AmaliaDestinationCommonUiModule
        }

        factory<AmaliaDestinationCommonUiSettings> {
            get<AmaliaDestinationCommonUiModule>().settings
        }
    }

private val screenSizeModule =
    module {

        factory {
            ScreenSizeCategoryCalculator()
        }

        factory {
            ScreenSizeDimensionCalculator()
        }

        factory<ScreenSizeDimensionProvider> {
            // Koin resolves each get() by constructor parameter type, so all four types must be
            // registered before the first request.
            DefaultScreenSizeDimensionProvider(get(), get(), get(), get())
        }
    }

public val commonDestinationUiModules: List<Module> =
    listOf(
        amaliaModule,
        screenSizeModule,
    )
