/*
 * Wires the home screen to its view model. HomePage reads state from HomePageViewModel and passes
 * it to HomePageContent. ErrorSnackbarLauncher watches the view model's error and is handed back,
 * refresh and error-consumed callbacks. Favourite checks and toggles go to the view model, while
 * opening a favourite show goes to the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

import org.koin.androidx.compose.koinViewModel

/**
 * Both defaults come from Amalia's own Koin context, so a caller such as a test can pass a view
 * model and calculator directly.
 */
@Composable
internal fun HomePage(
    onLinkClick: (NavLink) -> Unit,
    onFavouriteShowClick: (String) -> Unit,
    viewModel: HomePageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    gridTileDimensionCalculator: GridTileDimensionCalculator =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    onBack: () -> Unit,
) {
    ErrorSnackbarLauncher(
        viewModel.error,
        onBack,
        viewModel::refresh,
        viewModel::onErrorConsumed,
    )

    // Column count is read from LocalScreenSizeCategory on each composition, so the grid follows
    // screen size changes.
    HomePageContent(
        toolbarImage = viewModel.toolbarImage,
        components = viewModel.components,
        gridListColumnCount = gridTileDimensionCalculator.getColumnCount(LocalScreenSizeCategory.current),
        topNavigationData = viewModel.topNavigationData,
        onLinkClick = { link, item ->
            onLinkClick(link)
            if (item != null) {
                // The caller navigates first, and only clicks that carry an item are reported to
                // the view model; a bare link just navigates.
                viewModel.onItemClick(item)
            }
        },
        favouritesParameters = FavouritesParameters(
            isFavouriteShow = viewModel::isFavouriteShow,
            onFavouriteShowClick = onFavouriteShowClick,
            onToggleFavouriteShow = viewModel::onToggleFavouriteShow,
        ),
    )
}
