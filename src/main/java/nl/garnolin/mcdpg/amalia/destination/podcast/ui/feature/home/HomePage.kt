/*
 * Renders the podcast home screen by wiring a HomeViewModel from a Koin scope to navigation
 * callbacks, an error snackbar, the main content and an optional info overlay. The view model
 * supplies the screen's state and a stream of one-off events, and this function turns those events
 * into calls to the caller's navigation lambdas.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfoOverlay
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

import org.koin.androidx.compose.koinViewModel

/**
 * By default, the view model comes from the AmaliaKoinScopeProvider scope and the screen-size
 * provider from the Koin instance held by AmaliaKoinContext.
 */
@Composable
fun HomePage(
    navigateToPodcast: (String) -> Unit,
    navigateToEpisode: (String) -> Unit,
    navigateToBookmarks: () -> Unit,
    onBack: () -> Unit,
    viewModel: HomeViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
    ),
    screenSizeDimensionProvider: ScreenSizeDimensionProvider = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get(),
) {
    // The key is a constant, so collection starts once when HomePage enters composition and is
    // cancelled when it leaves; recomposition does not restart it.
    LaunchedEffect(true) {
        // Each event maps to one navigation callback, and series and episode events forward their
        // id.
        viewModel.eventFlow.collect { event ->
            when (event) {
                is PodcastHomeEvent.NavigateBack -> onBack()
                is PodcastHomeEvent.OpenBookmarks -> navigateToBookmarks()
                is PodcastHomeEvent.OpenPodcastEpisode -> navigateToEpisode(event.id)
                is PodcastHomeEvent.OpenPodcastSeries -> navigateToPodcast(event.id)
            }
        }
    }
    // Retry reruns viewModel.refresh, and the consumed error is reported back through
    // onErrorConsumed.
    ErrorSnackbarLauncher(
        e = viewModel.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed,
    )
    // The screen size comes from the provider, and every user action is routed through the single
    // viewModel.onAction handler.
    HomePageContent(
        toolbarText = viewModel.toolbarText,
        sections = viewModel.sections,
        screenSize = screenSizeDimensionProvider.currentScreenSize,
        isBookmarkingEnabled = viewModel.isBookmarkingEnabled,
        onAction = viewModel::onAction,
        modifier = Modifier.fillMaxSize(),
    )
    // The overlay composes only while displayedPodcastInfo is non-null, and run exposes that info
    // as this.
    viewModel.displayedPodcastInfo?.run {
        // Dismissing the overlay calls onDismissPodcastInfo on the view model.
        PodcastInfoOverlay(
            data = this,
            onDimiss = viewModel::onDismissPodcastInfo,
        )
    }
}
