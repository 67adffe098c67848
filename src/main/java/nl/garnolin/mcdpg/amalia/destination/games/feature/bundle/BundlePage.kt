/*
 * Shows a single game bundle and wires its screen events to a bundle-specific view model. The view
 * model comes from Koin with the bundle id as its parameter, and the settings come from the shared
 * Koin context. The view model's bundle state is passed to the content, its error goes to a
 * snackbar that offers retry and back, and page tracking is registered.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun BundlePage(
    bundleId: String,
    onGameClick: (gameId: String) -> Unit,
    onBack: () -> Unit,
    viewModel: BundleViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get()
    ) {
        // Hands the bundle id to the view model's constructor, so each bundle id needs its own
        // view model instance.
        parametersOf(bundleId)
    },
    settings: AmaliaDestinationGamesSettings = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get()
) {
    val context = LocalContext.current

    val bundleState = viewModel.viewState.bundleState

    // The error stays in the view state until onConsumed runs, and retry calls refresh to load the
    // bundle again.
    ErrorSnackbarLauncher(
        e = viewModel.viewState.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed
    )

    // Game clicks go to the caller first and are tracked afterwards; the feedback action is null
    // when no feedback launcher is configured.
    BundlePageContent(
        viewState = bundleState,
        onGameClick = {
            onGameClick(it)
            viewModel.trackGameClick(it)
        },
        onBack = onBack,
        onFeedbackClick = settings.feedbackLauncher?.let { { it.launchFeedback(context) } }
    )

    TrackPage(viewModel::trackBundlePage)
}
