/*
 * Shows page entry point that feeds the view model's state into ShowsPageContent and its error
 * into ErrorSnackbarLauncher. A link click first goes to the caller's navigation callback. When
 * the click carries tracking data, that data then goes to the view model's item-click tracking.
 * The grid column count comes from the injected calculator, applied to the current screen size
 * category.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

@Composable
fun ShowsPage(
    onLinkClick: (NavLink) -> Unit,
    onBack: () -> Unit,
    viewModel: ShowsPageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    gridTileDimensionCalculator: GridTileDimensionCalculator =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // Retry calls refresh, which clears the error before reloading. onConsumed clears the error
    // only if it is still the same throwable.
    ErrorSnackbarLauncher(
        e = viewModel.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed,
    )

    ShowsPageContent(
        components = viewModel.components,
        titleData = viewModel.titleData,
        onBackClick = onBack,
        onLinkClick = { link, itemClickData ->
            onLinkClick(link)

            itemClickData?.let { viewModel.onItemClick(it) }
        },
        gridListColumnCount = gridTileDimensionCalculator.getColumnCount(screenSize = LocalScreenSizeCategory.current),
    )
}
