/*
 * Draws the podcast detail screen: a toolbar sits above a pull-to-refresh box that holds a lazy
 * list. The ItemsProvider state picks what the list shows: skeleton placeholders until a first
 * page exists, otherwise one DetailPageSection per item, plus a loading row while a further page
 * loads. Refreshing is owned by the caller, which passes isRefreshing and receives onRefresh.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.LoadMoreRow
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar.ImageToolbar
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider.State.AtEnd
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider.State.ErrorInitial
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider.State.ErrorMore
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider.State.Idle
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider.State.LoadingInitial
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider.State.LoadingMore
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.items
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.skeleton.DetailPageSkeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * isTablet and contentWidthFraction are passed on to both the skeleton and every section. onAction
 * is only forwarded to the sections, so the skeleton cannot raise actions.
 */
@Composable
public fun DetailPageContent(
    itemsProvider: ItemsProvider<DetailPageItem>,
    favouritesParameters: FavouritesParameters,
    toolbarImage: Painter?,
    isTablet: Boolean,
    isBookmarkingEnabled: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    contentWidthFraction: Float,
    onAction: (PodcastDetailAction) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    // The indicator tracks isRefreshing as the caller supplies it, so it stays visible until the
    // caller sets the flag back to false after onRefresh.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    // Read once, so the skeleton decision and the LoadingMore check below use the same state
    // within one composition.
    val state = itemsProvider.state
    // The skeleton is shown until the first page has been loaded
    val isLoading =
        when (state) {
            // ErrorInitial also counts as loading, so a failed first load keeps showing the
            // skeleton, and this screen draws no error view.
            LoadingInitial -> true
            is ErrorInitial -> true

            // Once any page has loaded, items stay visible in every later state, including
            // ErrorMore. The when has no else branch, so adding a new State forces this mapping to
            // be updated.
            Idle -> false
            LoadingMore -> false
            is ErrorMore -> false
            AtEnd -> false
        }

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Placed outside the pull-refresh box, so the toolbar does not move with list scrolling or
        // with the refresh gesture.
        ImageToolbar(
            color = colors.toolbarBackground,
            image = toolbarImage,
            iconTint = colors.toolbarText,
            onBack = onBack
        )
        // pullRefresh takes the overscroll the LazyColumn passes up when it is at its top. The
        // indicator is declared after the list, so it is drawn over it.
        Box(
            modifier = Modifier.fillMaxWidth().pullRefresh(pullRefreshState),
            contentAlignment = Alignment.Center
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (isLoading) {
                    // Called inside the LazyColumn content scope, so it adds placeholder rows to
                    // the same list instead of replacing it.
                    DetailPageSkeleton(
                        contentWidthFraction = contentWidthFraction,
                        isTablet = isTablet
                    )
                } else {
                    items(itemsProvider) { detailItem ->
                        DetailPageSection(
                            item = detailItem,
                            favouritesParameters = favouritesParameters,
                            isTablet = isTablet,
                            isBookmarkingEnabled = isBookmarkingEnabled,
                            contentWidthFraction = contentWidthFraction,
                            onAction = onAction
                        )
                    }
                    // Only LoadingMore adds this trailing row; ErrorMore and AtEnd add nothing
                    // after the items.
                    if (state == LoadingMore) {
                        item { LoadMoreRow() }
                    }
                }
                // Added in both branches, so the last row is followed by the 10 dp spacedBy gap
                // plus this 10 dp spacer, 20 dp in all.
                item { Spacer(Modifier.height(10.dp)) }
            }
            // Aligned to the top centre of the box, just below the toolbar.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

@DevicePreviews
@Composable
fun PreviewDetailPageContent() {
    // Draws PreviewRoot with an empty content lambda.
    PreviewRoot {
    }
}
