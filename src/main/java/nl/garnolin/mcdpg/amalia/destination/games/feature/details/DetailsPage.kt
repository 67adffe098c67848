/*
 * Builds the game details screen from one DetailsViewModel, whose viewState feeds the content, an
 * error snackbar and two dialogs. The view model comes from Koin's navigation scope and is given
 * gameId and variant. The settings come from the Amalia Koin context. User actions are sent to
 * view model methods. Those methods change viewState, and the screen then recomposes from the new
 * state. Page tracking runs through TrackPage.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback.FeedbackRequestDialog
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.push.PushSubscribedDialog
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.navigation.koinNavViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun DetailsPage(
    gameId: String,
    variant: NavigationDestination.Details.Variant,
    onBack: () -> Unit,
    onPublicationClick: (String) -> Unit,
    viewModel: DetailsViewModel = koinNavViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // Koin parameters are positional, so gameId comes first and variant second.
        parametersOf(gameId, variant)
    },
    settings: AmaliaDestinationGamesSettings = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get()
) {
    val context = LocalContext.current
    // Shows viewState.error with back and retry actions, and retry calls refresh on the view
    // model.
    ErrorSnackbarLauncher(
        e = viewModel.viewState.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed
    )
    // A publication click navigates through the caller's callback first and then records a
    // tracking event for the same publicationId.
    DetailsPageContent(
        viewState = viewModel.viewState.details,
        onSubscribePush = viewModel::subscribePush,
        onUnsubscribePush = viewModel::unsubscribePush,
        onBack = onBack,
        onPublicationClick = { publicationId ->
            onPublicationClick(publicationId)
            viewModel.trackPublicationClick(publicationId)
        },
        onFeedbackClick = if (settings.feedbackLauncher != null) {
            { settings.feedbackLauncher.launchFeedback(context) }
        } else {
            // When settings has no feedbackLauncher, onFeedbackClick is passed as null instead of
            // a no-op lambda.
            null
        }
    )
    // The call-to-action starts feedback only if a launcher exists, and it marks the request as
    // seen either way. Dismissing also marks it seen but launches nothing.
    FeedbackRequestDialog(
        showDialog = viewModel.viewState.isFeedbackRequestVisible,
        onCtaClick = {
            settings.feedbackLauncher?.launchFeedback(context)
            viewModel.onFeedbackRequestSeen()
        },
        onDismiss = viewModel::onFeedbackRequestSeen
    )
    PushSubscribedDialog(
        showDialog = viewModel.viewState.isPushSubscribedDialogVisible,
        onClose = viewModel::onPushSubscribedDialogSeen
    )
    // Reports the detail view for this gameId to tracking.
    TrackPage { viewModel.trackGameDetail(gameId) }
}
