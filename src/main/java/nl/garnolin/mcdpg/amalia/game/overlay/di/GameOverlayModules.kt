/*
 * Koin definitions for the game overlay, in three modules. amaliaModule looks up the registered
 * overlay module and exposes its settings. dataModule builds the game resolver and config factory.
 * viewModule builds the theme provider, view model, error visuals and tracker. The view model
 * takes a GameOverlayConfig at resolution time and passes that same config to its tracker through
 * parametersOf, so both work on one config.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.di

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlaySettings
import nl.garnolin.mcdpg.amalia.game.overlay.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayTracker
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

private val amaliaModule: Module = module {
    // As a single, the registry lookup runs once per Koin container. If nothing is registered, the
    // first resolution throws IllegalStateException, and so does anything that needs the settings.
    single<AmaliaGameOverlayModule> {
        get<AmaliaModuleRegistry>().get(AmaliaGameOverlayModule::class)
            ?: error("No module registered for ${AmaliaGameOverlayModule::class}")
    }

    // A factory, so the settings property is re-read on every request, while the module it comes
    // from stays cached by the single above.
    factory<AmaliaGameOverlaySettings> { get<AmaliaGameOverlayModule>().settings }
}

private val dataModule: Module = module {
    // Callers must supply the overlay id through parametersOf. Without it, resolving this
    // definition fails.
    factory<GameResolverUsecase> { (overlayId: MCDPGGameOverlayId) ->
        GameResolverUsecase(
            id = overlayId,
            gameRepository = get<AmaliaLegacyGameRepository>()
        )
    }
    factory<AmaliaGameConfigFactory> {
        AmaliaGameConfigFactory(
            stringProvider = get<StringProvider>(),
            legacyGameDeviceIdProvider = get<LegacyGameDeviceIdProvider>()
        )
    }
}

private val viewModule: Module = module {
    factory<GameOverlayThemeProvider> {
        GameOverlayThemeProvider(
            context = get<Context>(),
            themeData = get<AmaliaGameOverlaySettings>().themeData
        )
    }

    // The config comes from the caller. The repository, config factory and dispatchers come from
    // the container.
    factory<GameOverlayViewModel> { (config: GameOverlayConfig) ->
        GameOverlayViewModel(
            config = config,
            gameRepository = get<AmaliaLegacyGameRepository>(),
            gameConfigFactory = get<AmaliaGameConfigFactory>(),
            tracker = get<GameOverlayTracker> { parametersOf(config) },
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }

    factory<ErrorSnackbarVisualsFactory> {
        ErrorSnackbarVisualsFactory(
            visualsFactory = get<AmaliaSnackbarVisualsFactory>(),
            stringProvider = get<StringProvider>()
        )
    }
    factory<ErrorToastFactory> {
        ErrorToastFactory(
            context = get<Context>(),
            stringProvider = get<StringProvider>()
        )
    }

    // Like the view model, this needs a GameOverlayConfig parameter. Each request builds a new
    // tracker.
    factory<GameOverlayTracker> { (config: GameOverlayConfig) ->
        GameOverlayTracker(
            config = config,
            eventFactory = get<AmaliaLegacyGameTrackingEventFactory>(),
            dispatcher = get<AmaliaLegacyGameTrackingDispatcher>()
        )
    }
}

/**
 * All three modules must be loaded together, because viewModule resolves the settings defined in
 * amaliaModule.
 */
internal val gameOverlayModules: List<Module> = listOf(amaliaModule, dataModule, viewModule)
