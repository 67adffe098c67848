/*
 * Wires the miniplayer UI into Koin through six lazily created modules, which supply the
 * registered UI module and its settings, a theme factory, a media router, an interaction tracker,
 * one shared state repository and the view model. They are combined in miniplayerModules so they
 * can be loaded together.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.di

import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking.PodcastMiniplayerInteractionTracker
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val amaliaModule = module(createdAtStart = false) {
    // Fetches the UI module from the registry once. If nothing is registered, the first resolution
    // throws IllegalStateException.
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaMiniplayerUiModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaMiniplayerUiModule::class}")) as AmaliaMiniplayerUiModule
    }
    // Declared as a factory, so the settings are read from the singleton on every request.
    factory { get<AmaliaMiniplayerUiModule>().settings }
}

private val themeFactory = module(createdAtStart = false) {
    factory { MiniplayerTheme.Factory(get()) }
}

private val routers = module(createdAtStart = false) {
    factory { MiniplayerMediaRouter(audioIntentFactory = get()) }
}

private val tracking = module(createdAtStart = false) {
    factory { PodcastMiniplayerInteractionTracker(get(), get()) }
}

private val repositories = module(createdAtStart = false) {
    // Declared as a single, so every view model gets the same repository instance.
    single {
        MiniplayerStateRepository(
            playerManagerSessionRepository = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }
}

private val viewModels = module(createdAtStart = false) {
    // Dispatchers are chosen by qualifier: the main dispatcher here and the IO dispatcher in the
    // repository.
    viewModel {
        MiniplayerViewModel(
            repository = get(),
            interactionTracker = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}

val miniplayerModules = listOf(
    amaliaModule,
    themeFactory,
    routers,
    tracking,
    repositories,
    viewModels,
)
