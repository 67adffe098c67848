/*
 * Builds the games home screen from the view model's state. It wires an error snackbar, the list
 * content, an introduction dialog and page tracking. User actions become navigation callbacks or
 * view-model calls.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.announcement.AnnouncementDialog
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

/**
 * Both dependencies default to Koin lookups: the view model from the scope given by
 * AmaliaKoinScopeProvider, and the settings from AmaliaKoinContext. Callers can pass their own
 * instead.
 */
@Composable
fun HomePage(
    onBack: () -> Unit,
    onBundleClick: (String) -> Unit,
    onGameClick: (String) -> Unit,
    viewModel: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    settings: AmaliaDestinationGamesSettings = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get(),
) {
    // Read here because the feedback lambda below runs outside composition, where LocalContext
    // cannot be read.
    val context = LocalContext.current

    // Retry asks the view model to refresh, and a consumed error is handed back through
    // onErrorConsumed.
    ErrorSnackbarLauncher(
        e = viewModel.getViewState().error,
        onBack = onBack,
        onRetry = { viewModel.refresh() },
        onConsumed = { viewModel.onErrorConsumed(it) },
    )

    // A game click navigates with the game's id first, then passes the whole clicked item to
    // tracking. onFeedbackClick is null when settings has no feedback launcher, otherwise a lambda
    // launching it with the captured context.
    HomePageContent(
        lists = viewModel.getViewState().lists,
        onBundleClick = onBundleClick,
        onGameClick = {
            onGameClick(it.gameId)
            viewModel.trackGameClick(it)
        },
        onFeedbackClick = settings.feedbackLauncher?.let {
            { it.launchFeedback(context) }
        },
    )

    // Shown while the view state's showIntroduction flag is set; dismissing reports the
    // announcement as seen.
    AnnouncementDialog(
        showDialog = viewModel.getViewState().showIntroduction,
        onDismiss = { viewModel.onIntroductionAnnouncementSeen() },
    )

    TrackPage(
        onTrack = { viewModel.trackHomePage() },
    )
}
