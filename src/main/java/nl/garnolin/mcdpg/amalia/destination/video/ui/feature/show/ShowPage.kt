/*
 * Shows one show's page by connecting a view model to ShowPageContent. The view model comes from
 * the scope given by AmaliaKoinScopeProvider and receives the show id as a parameter. Its paged
 * flow becomes a single items provider that feeds both the content and the error snackbar. The
 * screen size category sets the grid column count, and a share action is added only when the view
 * model has a share URL. Favourite, push subscription and link events go to view model methods or
 * to the caller's lambdas.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action.ToolbarActionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ItemsProviderErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The id is used only to build the default view model, so a caller that passes its own viewModel
 * must give one already bound to this show.
 */
@Suppress("LongParameterList")
@Composable
public fun ShowPage(
    id: String,
    onBack: () -> Unit,
    onLinkClick: (NavLink) -> Unit,
    onFavouriteShowClick: (String) -> Unit,
    viewModel: ShowPageViewModel = koinViewModel<ShowPageViewModel>(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(id) },
    ),
    gridTileDimensionCalculator: GridTileDimensionCalculator =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    shareIntentRouter: ShareIntentRouter =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // The same provider instance goes to the snackbar and the content, so retry reloads the list
    // on screen.
    val items = viewModel.showPagingDataFlow.collectAsItemsProvider()
    ItemsProviderErrorSnackbarLauncher(itemsProvider = items, onBack = onBack, onRetry = items::retry)
    // The context is read here during composition, because the share lambda runs later, when
    // LocalContext cannot be read.
    val context = LocalContext.current
    val columnCount = gridTileDimensionCalculator.getColumnCount(LocalScreenSizeCategory.current)
    // A link click navigates first and reports to the view model only when clickData is not null.
    ShowPageContent(
        itemsProvider = items,
        disclaimerData = viewModel.disclaimerData,
        topNavigationData = viewModel.topNavigationData,
        gridListColumnCount = columnCount,
        shareAction = viewModel.shareUrl?.run {
            // run makes the share URL `this`, and a null URL gives a null shareAction. The share
            // intent starts before the click is reported.
            ToolbarActionData(
                contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                onAction = {
                    shareIntentRouter.share(context, this)
                    viewModel.onShareClick()
                },
            )
        },
        favouritesParameters =
            FavouritesParameters(
                isFavouriteShow = viewModel::isFavouriteShow,
                onFavouriteShowClick = onFavouriteShowClick,
                onToggleFavouriteShow = viewModel::onToggleFavouriteShow,
            ),
        pushSubscriptionParameters = PushSubscriptionParameters(
            isSubscribed = viewModel::isSubscribed,
            onSubscribeClick = viewModel::onSubscribeClick,
        ),
        onBackClick = onBack,
        onLinkClick = { link, clickData ->
            onLinkClick(link)
            clickData?.let { viewModel.onItemClick(it) }
        },
    )
}
