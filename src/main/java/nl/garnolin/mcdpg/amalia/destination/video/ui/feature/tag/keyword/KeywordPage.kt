/*
 * Shows a keyword tag page by collecting the view model's paging flow as an items provider and
 * handing it, with the disclaimer and top navigation data, to the shared tag page content. Load
 * errors surface through a snackbar launcher whose retry reloads the provider and whose back
 * action reuses onBack.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword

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

@Composable
fun KeywordPage(
    id: String,
    onLinkClick: (NavLink) -> Unit,
    onBack: () -> Unit,
    viewModel: KeywordPageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // The page id goes in as a Koin parameter, so the view model is created for this keyword
        // within the Amalia Koin scope.
        parametersOf(id)
    },
    gridTileDimensionCalculator: GridTileDimensionCalculator =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    val itemsProvider = viewModel.keywordPagingDataFlow.collectAsItemsProvider()

    ItemsProviderErrorSnackbarLauncher(
        itemsProvider = itemsProvider,
        onBack = onBack,
        onRetry = itemsProvider::retry
    )

    // The column count follows the current screen size category. A link click navigates first, and
    // then passes any non-null item click data to the view model.
    TagPageContent(
        itemsProvider = itemsProvider,
        disclaimerData = viewModel.disclaimerData,
        tagTopNavigationData = viewModel.topNavigationData,
        gridListColumnCount = gridTileDimensionCalculator.getColumnCount(LocalScreenSizeCategory.current),
        onBackClick = onBack,
        onLinkClick = { navLink, itemClickData ->
            onLinkClick(navLink)
            itemClickData?.let(viewModel::onItemClick)
        }
    )
}
