/*
 * Shows a segment's tag page as a composable screen. It gets a view model from the Amalia Koin
 * scope, keyed by the segment id, collects its paging flow as an items provider and passes that to
 * the shared tag page layout. Loading errors show in a snackbar that can retry or go back. Link
 * clicks go to the caller and, when they carry an item, to the view model as well.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.segment

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ItemsProviderErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.TagPageContent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The id is passed to Koin as a parameter when the default view model is created, and the grid
 * column count comes from the injected calculator for the current screen size category.
 */
@Composable
public fun SegmentPage(
    id: String,
    onLinkClick: (NavLink) -> Unit,
    onBack: () -> Unit,
    viewModel: SegmentPageViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get()
    ) { parametersOf(id) },
    gridTileDimensionCalculator: GridTileDimensionCalculator =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    val items = viewModel.segmentPagingDataFlow.collectAsItemsProvider()
    // Retry is bound to the same items provider that feeds the page, so a retry reloads the list
    // being shown.
    ItemsProviderErrorSnackbarLauncher(itemsProvider = items, onBack = onBack, onRetry = items::retry)
    TagPageContent(
        itemsProvider = items,
        disclaimerData = viewModel.disclaimerData,
        tagTopNavigationData = viewModel.topNavigationData,
        gridListColumnCount = gridTileDimensionCalculator.getColumnCount(LocalScreenSizeCategory.current),
        onBackClick = onBack,
        onLinkClick = { navLink, itemClicked ->
            onLinkClick(navLink)
            if (itemClicked != null) {
                // The link is forwarded first, and the item is reported only when the click
                // carried one, so clicks without an item only navigate.
                viewModel.onItemClick(itemClicked)
            }
        },
    )
}
