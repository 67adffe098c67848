/*
 * Connects the game overlay view model to the page UI. It reads the model's current view state,
 * reports the model's errors through a snackbar launcher, and passes model callbacks down to
 * PageContent. The overlay config reaches the view model as a Koin construction parameter, and the
 * share router comes from the app's Koin context. Closing runs the caller's handler first and then
 * notifies the model.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel.ViewState
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun Page(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: GameOverlayViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // The caller's overlay config is handed to the view model's constructor as a Koin
        // parameter, so the model starts from the same config the page receives.
        parametersOf(config)
    },
    router: ShareIntentRouter = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get(),
) {
    val context = LocalContext.current
    val state = model.viewState
    // This is null for any state other than Ready. In that case PageContent gets no config and no
    // share action.
    val readyState = state as? ViewState.Ready

    ErrorSnackbarLauncher(
        e = model.error,
        onBack = onClose,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed,
    )

    PageContent(
        config = readyState?.config,
        toolbarType = if (config.isLandscape) ToolbarType.Floating else ToolbarType.Default,
        onTrackPlayerEvent = model::onTrackGamePlayer,
        onError = model::onError,
        onClose = {
            onClose()
            model.onClose()
        },
        onShare = readyState?.config?.share?.let { share ->
            {
                // This action exists only when the ready config carries share data; otherwise
                // onShare is null. Sharing goes through the router before the model is told about
                // it.
                router.share(context = context, text = share.url, subject = share.title)
                model.onShare()
            }
        },
        modifier = modifier,
    )
}
