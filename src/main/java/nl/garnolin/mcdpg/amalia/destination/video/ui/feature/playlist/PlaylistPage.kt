package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ItemsProviderErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * PlaylistPage displays a page with a list of videos.
 *
 * @param id The ID of the playlist to display.
 * @param onLinkClick Callback for when a video link is clicked.
 * @param onBack Callback for when the back button is pressed.
 * @param viewModel The ViewModel for managing the page state, default is provided.
 * @param gridTileDimensionCalculator The calculator for grid tile dimensions, default is provided.
 */
@Composable
fun PlaylistPage(
    id: String,
    onLinkClick: (NavLink) -> Unit,
    onBack: () -> Unit,
    viewModel: PlaylistPageViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = remember(id) { { parametersOf(id) } },
    ),
    gridTileDimensionCalculator: GridTileDimensionCalculator =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<GridTileDimensionCalculator>(),
) {
    // One provider feeds both the error launcher and the content, so a retry reloads the same list
    // the grid shows.
    val playlistItemsProvider =
        viewModel.playlistPagingDataFlow.collectAsItemsProvider()
    // Leaving for the offline screen reuses onBack, the same callback as the back button.
    ItemsProviderErrorSnackbarLauncher(
        itemsProvider = playlistItemsProvider,
        onBack = onBack,
        onRetry = playlistItemsProvider::retry,
    )

    val screenSizeCategory = LocalScreenSizeCategory.current
    // Reading the composition local means the column count is recomputed whenever the screen size
    // category changes.
    val itemsPerRow = gridTileDimensionCalculator.getColumnCount(screenSizeCategory)

    PlaylistPageContent(
        itemsProvider = playlistItemsProvider,
        titleData = viewModel.titleData,
        disclaimerData = viewModel.disclaimerData,
        gridListColumnCount = itemsPerRow,
        onBackClick = onBack,
        onLinkClick = { navLink: NavLink, itemClickData: ItemClickData? ->
            onLinkClick(navLink)
            if (itemClickData != null) {
                // Navigation always runs first. The view model hears about the click only when
                // click data is present.
                viewModel.onItemClick(itemClickData)
            }
        },
    )
}
