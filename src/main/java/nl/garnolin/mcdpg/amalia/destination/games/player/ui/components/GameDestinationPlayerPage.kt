/*
 * Connects the player's view model to its page content, which draws the page. The page reads page
 * state and errors from the model and shows errors through a snackbar launcher. It picks the
 * toolbar style from the configured orientation. Each event from the content becomes a model call,
 * a share through the router, a feedback launch or a close. By default the model, router and
 * settings come from Koin, and the model is given the config as its parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.ToolbarType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerSettings
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Callers can pass their own model, router and settings. Otherwise the model is resolved in the
 * Amalia Koin scope with config as its parameter, and the router and settings are resolved from
 * the Amalia Koin context.
 */
@Suppress("FunctionName")
@Composable
public fun GameDestinationPlayerPage(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: GamesDestinationPlayerViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(config) },
    ),
    router: ShareIntentRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    settings: AmaliaDestinationGamesPlayerSettings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    val context = LocalContext.current
    val state = model.viewState.pageState
    // Feedback counts as enabled only when the settings hold a launcher. The content receives this
    // as isFeedbackEnabled.
    val feedbackEnabled = settings.feedbackLauncher != null
    // The current error goes to the snackbar launcher. Consuming it calls onErrorConsumed, back
    // closes the page through onClose, and retry calls refresh on the model.
    ErrorSnackbarLauncher(
        e = model.viewState.error,
        onConsumed = model::onErrorConsumed,
        onBack = onClose,
        onRetry = model::refresh,
    )
    GameDestinationPlayerPageContent(
        pageState = state,
        toolbarType = when (config.orientation) {
            // Portrait uses the Default toolbar and Landscape uses the Floating one.
            GamePlayerConfig.Orientation.Portrait -> ToolbarType.Default
            GamePlayerConfig.Orientation.Landscape -> ToolbarType.Floating
        },
        isFeedbackEnabled = feedbackEnabled,
        onEvent = { event ->
            when (event) {
                // A Feedback event is ignored when no launcher is set. The safe call keeps the
                // null case covered as well.
                GameDestinationPlayerPageContentEvent.Feedback -> if (feedbackEnabled) {
                    settings.feedbackLauncher?.launchFeedback(context)
                }
                is GameDestinationPlayerPageContentEvent.Error -> model.onError(event.exception)
                is GameDestinationPlayerPageContentEvent.TrackPlayer -> model.onTrackGamePlayer(event.trackingEvent)
                is GameDestinationPlayerPageContentEvent.InGameResult -> model.onInGameResult(event.result)
                GameDestinationPlayerPageContentEvent.GameLoaded -> model.onGameLoaded()
                GameDestinationPlayerPageContentEvent.InGameCompleted -> model.onInGameCompleted()
                GameDestinationPlayerPageContentEvent.InGameStarted -> model.onInGameStarted()
                GameDestinationPlayerPageContentEvent.Share -> {
                    // The share URL and title exist only on the Ready state, so a Share event
                    // during Loading is dropped. The state checked here is the one read when this
                    // composition ran.
                    when (val pageState = state) {
                        GamesDestinationPlayerViewModel.ViewState.PageState.Loading -> {
                            // no-op
                        }
                        is GamesDestinationPlayerViewModel.ViewState.PageState.Ready -> {
                            val shareConfig = pageState.config.share
                            router.share(
                                context = context,
                                text = shareConfig.url,
                                subject = shareConfig.title,
                            )
                            // The model hears about the share only after the router has been asked
                            // to share.
                            model.onShare()
                        }
                    }
                }
                // The caller's onClose runs first and model.onClose runs after it.
                GameDestinationPlayerPageContentEvent.Close -> {
                    onClose()
                    model.onClose()
                }
            }
        },
        modifier = modifier,
    )
}
