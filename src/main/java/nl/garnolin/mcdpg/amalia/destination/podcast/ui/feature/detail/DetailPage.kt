/*
 * Renders the detail screen of one podcast series from a DetailViewModel, which Koin builds with
 * the series id as its parameter. The view model's paged flow is turned into an items provider,
 * and that provider's load state drives two things: an effect that reports load errors back to the
 * view model, and a snackbar offering retry or back. Actions from the content either go to the
 * view model or, for playback, to the caller's playEpisode callback. An info overlay is drawn over
 * the content only while the view model holds podcast info to show.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider.State
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.providers.ItemsProviderPaged
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfoOverlay
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Both the view model and the screen-size provider default to Koin lookups, so callers only pass
 * them to supply their own instances.
 */
@Composable
public fun DetailPage(
    podcastSeriesId: String,
    onBack: () -> Unit,
    playEpisode: (episodeId: String) -> Unit,
    onFavouriteSeriesClick: (seriesTitle: String) -> Unit,
    viewModel: DetailViewModel =
        koinViewModel(
            scope = AmaliaKoinScopeProvider.get(),
            parameters = { parametersOf(podcastSeriesId) },
        ),
    screenSizeDimensionProvider: ScreenSizeDimensionProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // A null toolbar image resource id gives a null painter, so the content gets no toolbar image.
    val toolbarImage = viewModel.toolbarImageRes.createPainter()
    val detailPagingData = viewModel.detailPagingDataFlow.collectAsItemsProvider()
    val itemsState = detailPagingData.state

    // The effect is keyed on the load state, so it restarts only when that state changes; each new
    // error state reports once rather than on every recomposition.
    LaunchedEffect(itemsState) {
        when (itemsState) {
            is State.ErrorInitial,
            is State.ErrorMore,
            -> {
                viewModel.onPagedLoadError()
            }

            is State.LoadingInitial,
            is State.LoadingMore,
            -> {
                // LoadingInitial and LoadingMore are a loading state, so we do nothing.
            }

            is State.Idle,
            is State.AtEnd,
            -> Unit
        }
    }

    // Resolves to the private wrapper below, whose parameters match the paged items provider and
    // back callback.
    ErrorSnackbarLauncher(detailPagingData, onBack)

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        DetailPageContent(
            itemsProvider = detailPagingData,
            favouritesParameters =
                FavouritesParameters(
                    isFavouriteSeries = viewModel::isFavouriteSeries,
                    onFavouriteSeriesClick = onFavouriteSeriesClick,
                    onToggleFavouriteSeries = viewModel::onToggleFavouriteSeries,
                ),
            toolbarImage = toolbarImage,
            isTablet = screenSizeDimensionProvider.isTablet,
            isBookmarkingEnabled = viewModel.isBookmarkingEnabled,
            isRefreshing = viewModel.isRefreshing,
            onRefresh = viewModel::refresh,
            contentWidthFraction = screenSizeDimensionProvider.contentWidthFraction,
            onAction = { action ->
                when (action) {
                    is PodcastDetailAction.PlayEpisode -> {
                        playEpisode(action.id)
                    }

                    is PodcastDetailAction.PlayFirstEpisode -> {
                        // The view model is notified before playback starts; if firstEpisode is
                        // null, only the notification happens and nothing plays.
                        viewModel.onPlayFirstEpisodeClick(podcastSeriesId)
                        viewModel.firstEpisode?.let { episode -> playEpisode(episode.episodeData.id) }
                    }

                    is PodcastDetailAction.ShowEpisodeInfo -> {
                        viewModel.showEpisodeInfo(action.episode)
                    }

                    is PodcastDetailAction.ShowHeroInfo -> {
                        viewModel.showSeriesInfo(action.hero)
                    }

                    is PodcastDetailAction.ToggleBookmark -> {
                        viewModel.toggleEpisodeBookmark(action.episode)
                    }

                    else -> Unit
                }
            },
            onBack = onBack,
        )

        // Drawn after the content inside the Box, so the overlay sits on top of it; closing it
        // calls hideDescription.
        viewModel.displayedPodcastInfo?.let {
            PodcastInfoOverlay(it) {
                viewModel.hideDescription()
            }
        }
    }
}

/**
 * Shows the error snackbar only for initial or follow-up load errors and renders nothing in any
 * other state.
 */
@Composable
private fun ErrorSnackbarLauncher(
    lazyDetailPageItems: ItemsProviderPaged<DetailPageItem>,
    onBack: () -> Unit,
) {
    when (val state = lazyDetailPageItems.state) {
        is State.ErrorInitial,
        -> {
            // The fully qualified name calls the error package's launcher instead of this private
            // wrapper of the same name; its retry reloads through the items provider.
            nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher(state.e, onBack, lazyDetailPageItems::retry) {}
        }

        is State.ErrorMore -> {
            nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher(state.e, onBack, lazyDetailPageItems::retry) {}
        }

        else -> Unit
    }
}

/**
 * Turns a nullable drawable resource id into a painter, returning null when there is no id.
 */
@Composable
private fun Int?.createPainter(): Painter? = this?.let { painterResource(it) }
