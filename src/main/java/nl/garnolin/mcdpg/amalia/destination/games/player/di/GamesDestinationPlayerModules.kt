/*
 * Koin definitions wire up the games destination player, split into three modules that are
 * exported together as one list. The player module is looked up once from the module registry and
 * cached as a singleton. Its settings are re-read on each request and supply the theme data. The
 * view model takes a GamePlayerConfig parameter and passes that same config on to resolve its
 * tracker factory, so each tracker is bound to its view model's config. Everything except the
 * registry lookup and the view model is declared with factory, so each resolution builds a new
 * instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerSettings
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerAuthFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerTracker
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

private val amaliaModule = module {
    // The games player module has to be registered in the module registry
    single {
        // The registry returns null when nothing is registered, and error then throws on first
        // resolution; because this is a single, a successful lookup is cached and never repeated.
        get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesPlayerModule::class)
            ?: error("No module registered for ${AmaliaDestinationGamesPlayerModule::class}")
    }

    // As a factory, this returns the singleton module's settings property each time settings are
    // requested.
    factory { get<AmaliaDestinationGamesPlayerModule>().settings }
}

private val dataModule = module {
    factory { GameDeviceIdProvider(get()) }

    factory {
        AmaliaGameConfigFactory(
            module = get(),
            stringProvider = get(),
            gameDeviceIdProvider = get(),
        )
    }

    factory { GamePublicationResultConverter() }
}

private val viewModule = module {
    factory {
        // The theme data is read from the settings at the moment each provider is created.
        GameDestinationPlayerThemeProvider(
            get(),
            get<AmaliaDestinationGamesPlayerSettings>().themeData
        )
    }
    // Callers must pass a GamePlayerConfig as the parameter when requesting this view model.
    viewModel { (config: GamePlayerConfig) ->
        GamesDestinationPlayerViewModel(
            config = config,
            repository = get(),
            gameConfigFactory = get(),
            markRecentlyPlayedGameUsecase = get(),
            updateGameStateUsecase = get(),
            clearGameStateUsecase = get(),
            feedbackRequestStateUsecase = get(),
            gamePublicationResultRepository = get(),
            gamePublicationResultConverter = get(),
            trackerFactory = get { parametersOf(config) },
            gamesReporting = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }

    factory { ErrorSnackbarVisualsFactory(get(), get()) }

    factory { ErrorToastFactory(get(), get()) }

    // The config arrives as a parameter, passed by the view model definition through parametersOf.
    factory { (config: GamePlayerConfig) -> GamesDestinationPlayerTracker.Factory(config, get(), get()) }

    // Auth
    factory { GamesDestinationPlayerAuthFactory() }

    factory { AmaliaGamesDestinationPlayerFactory() }
    // Each contract is built around a freshly created player factory.
    factory { AmaliaGamesDestinationPlayerResultContract(get<AmaliaGamesDestinationPlayerFactory>()) }
}

/**
 * Definitions resolve across these modules, for example the theme provider needs settings from
 * amaliaModule, so all three must be loaded together.
 */
val gamesDestinationPlayerModules = listOf(
    amaliaModule,
    dataModule,
    viewModule
)
