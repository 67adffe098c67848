/*
 * Runs a game session in Compose. The public GameContainer shows a preroll ad while the view model
 * reports isPrerollActive, then replaces it with the private overload that renders the game web
 * view. Web view events pass through handleEvent, which updates GameContainerViewModel and
 * forwards host-facing AmaliaGameEvents, and share requests are built in onShare. When the view
 * model flags a midroll, a rewarded ad is drawn over the game, and its outcome is sent back into
 * the game through a shared event publisher. A completion screen appears once the view model
 * reports isCompleted.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.CompletedGame
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.RewardedGameAd
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.InGameResultConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.ShareUrlBuilder
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.TransmittableGameEventPublisher
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun GameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onGameEvent: (AmaliaGameEvent) -> Unit,
    viewModel: GameContainerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // Koin matches these parameters to the view model's definition by position, so config must
        // stay ahead of onTrackEvent. The tracking callback reaches the game only through the view
        // model.
        parametersOf(config, onTrackEvent)
    },
    // Defaults are resolved from the SDK's own Koin root scope
    shareIntentRouter: ShareIntentRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    gameLinkRouter: LinkRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    inGameResultConverter: InGameResultConverter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
) {
    Box(
        modifier = modifier
    ) {
        // The web view is not composed while the preroll runs, so the game does not start loading
        // until the view model leaves the preroll state.
        if (viewModel.state.isPrerollActive) {
            GameAdContainer(
                gameConfig = config,
                adType = GameAdType.Preroll,
                onEvent = { event ->
                    when (event) {
                        // Only these three ad events move the preroll forward. Any other event is
                        // ignored.
                        GameAdContainerEvent.FirstTimeReady -> viewModel.onPrerollStarted()
                        GameAdContainerEvent.Completed -> viewModel.onPrerollCompleted()
                        GameAdContainerEvent.Error -> viewModel.onPrerollError()
                        else -> {}
                    }
                }
            )
        } else {
            // onTrackEvent is not passed on here, so tracking below this point goes only through
            // the view model.
            GameContainer(
                config,
                viewModel,
                shareIntentRouter,
                gameLinkRouter,
                inGameResultConverter,
                onGameEvent
            )
        }
    }
}

@Composable
private fun GameContainer(
    config: AmaliaGameConfig,
    viewModel: GameContainerViewModel,
    shareIntentRouter: ShareIntentRouter,
    gameLinkRouter: LinkRouter,
    inGameResultConverter: InGameResultConverter,
    onGameEvent: (AmaliaGameEvent) -> Unit
) {
    // The publisher is remembered so that one instance survives recomposition. The web view and
    // the rewarded ad callback share it, and that is how ad results reach the running game.
    val gameEventPublisher = remember { mutableStateOf(TransmittableGameEventPublisher()) }

    val context = LocalContext.current
    // This is emitted first inside the parent Box, so the midroll ad and the completion screen
    // composed after it stack on top of the game.
    GameWebView(
        config,
        gameEventPublisher = gameEventPublisher.value,
        onWebViewEvent = { event ->
            handleEvent(
                event,
                viewModel,
                onGameEvent,
                gameLinkRouter,
                context,
                config,
                shareIntentRouter,
                inGameResultConverter
            )
        }
    )

    if (viewModel.state.isMidrollActive) {
        RewardedGameAd(
            config,
            onAdStarted = { viewModel.onMidrollStarted() },
            onAdReward = { event ->
                gameEventPublisher.value.publish(TransmittableGameEvent.AdBreakEnded(event))

                when (event) {
                    TransmittableGameEvent.AdBreakEnded.Type.RewardGranted -> viewModel.onMidrollCompleted()
                    // A rejected reward ends the midroll as an error and also reports
                    // AdRewardRejected to the host.
                    TransmittableGameEvent.AdBreakEnded.Type.RewardRejected -> {
                        viewModel.onMidrollError()
                        onGameEvent(AmaliaGameEvent.Error(AmaliaGameException.AdRewardRejected))
                    }
                    else -> {}
                }
            }
        )
    }

    if (viewModel.state.isCompleted) {
        // The close callback only forwards Close. Removing the container is left to the host.
        CompletedGame(config.completedSuccess, viewModel.state.isCompleted) {
            onGameEvent(AmaliaGameEvent.Close)
        }
    }
}

// Maps events coming from the game web view onto the view model and the host's game events
private fun handleEvent(
    event: GameWebViewEvent,
    viewModel: GameContainerViewModel,
    onGameEvent: (AmaliaGameEvent) -> Unit,
    gameLinkRouter: LinkRouter,
    context: Context,
    config: AmaliaGameConfig,
    shareIntentRouter: ShareIntentRouter,
    inGameResultConverter: InGameResultConverter
) {
    // Object events are compared with ==, while events that carry data are matched with is. Any
    // other event type falls through and is ignored.
    if (event == GameWebViewEvent.GameLoaded) {
        viewModel.onGameLoaded()
        onGameEvent(AmaliaGameEvent.GameLoaded)
    } else if (event == GameWebViewEvent.InGameStarted) {
        onGameEvent(AmaliaGameEvent.InGameStarted)
    } else if (event == GameWebViewEvent.InGameCompleted) {
        viewModel.onInGameCompleted()
        onGameEvent(AmaliaGameEvent.InGameCompleted)
    } else if (event is GameWebViewEvent.OpenLink) {
        gameLinkRouter.onOpenLink(event.url)
    } else if (event is GameWebViewEvent.Share) {
        onShare(
            context,
            config,
            shareIntentRouter,
            event.text,
            event.config
        )
        // The view model is told about the share only after the share intent has been handed to
        // the router.
        viewModel.onGameShare()
    } else if (event is GameWebViewEvent.AdBreak) {
        viewModel.onMidrollRequested()
    } else if (event is GameWebViewEvent.InGameResult) {
        // If conversion throws, the error is logged and no result event reaches the host.
        try {
            val gameResult = inGameResultConverter.from(
                event.value,
                event.unit,
                event.rank
            )
            onGameEvent(gameResult)
        } catch (exception: Exception) {
            "[GameContainer]".log("Failed to convert InGameResult", throwable = exception)
        }
    }
}

private fun onShare(
    context: Context,
    config: AmaliaGameConfig,
    router: ShareIntentRouter,
    text: String,
    rawShareConfig: Map<String, String>
) {
    router.share(
        context,
        "$text\n\n${
            ShareUrlBuilder().build(
                config.share.url,
                rawShareConfig
            )
        }",
        config.share.title
    )
}
