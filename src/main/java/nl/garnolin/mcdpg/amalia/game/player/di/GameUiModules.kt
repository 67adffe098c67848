package nl.garnolin.mcdpg.amalia.game.player.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerSettings
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdMediaSourceFactory
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.InGameResultConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkJsonSerialFormatFactory
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.ReceivableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameJavascriptProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewClientProvider
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The registered game player module and its settings.
 */
private val amaliaModule = module {
    single<AmaliaGamePlayerModule> {
        get<AmaliaModuleRegistry>().get(AmaliaGamePlayerModule::class)
            ?: error("No module registered for ${AmaliaGamePlayerModule::class}")
    }
    factory<AmaliaGamePlayerSettings> { get<AmaliaGamePlayerModule>().settings }
}

/**
 * The game container and its ads; the game config (and the tracking callback) come in as
 * parameters from the composables.
 */
private val containerModule = module {
    viewModel { (config: AmaliaGameConfig, onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit) ->
        GameContainerViewModel(
            config = config,
            trackerFactory = GamePlayerTracker.Factory(
                onTrackEvent = onTrackEvent,
                delayedLoopableTaskFactory = get<AmaliaDelayedLoopableTask.Factory>(),
            ),
        )
    }
    factory { GameAdMediaSourceFactory() }
    viewModel { (config: AmaliaGameConfig) ->
        GameAdViewModel(
            config = config,
            gameAdMediaSourceFactory = get<GameAdMediaSourceFactory>(),
        )
    }
    factory { LinkRouter(get<AmaliaGamePlayerModule>(), AmaliaLifecycle) }
    factory { InGameResultConverter() }
}

/**
 * The game web view and the PGSDK messages it exchanges with the game page.
 */
private val webViewModule = module {
    single<Json>(AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson) {
        JsPgsdkJsonSerialFormatFactory().polymorphicJson
    }
    factory { TransmittableGameEventMapper(get<Json>(AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson)) }
    factory { ReceivableGameEventMapper(get<Json>(AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson)) }
    factory { GameJavascriptProvider(get<TransmittableGameEventMapper>()) }
    factory { GameWebViewClientProvider(get<AmaliaSdkSettings>(), get<GameJavascriptProvider>()) }
    factory { (config: AmaliaGameConfig) -> PgsdkStartParamsProvider(config) }
    factory { (onReceiveGameEvent: (ReceivableGameEvent) -> Unit) ->
        JsPgsdkEventsListener(
            onReceiveGameEvent = onReceiveGameEvent,
            receivableGameEventMapper = get<ReceivableGameEventMapper>(),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }
}

/**
 * Koin definitions of the game player.
 */
val gameUiModules: List<Module> = listOf(amaliaModule, containerModule, webViewModule)
