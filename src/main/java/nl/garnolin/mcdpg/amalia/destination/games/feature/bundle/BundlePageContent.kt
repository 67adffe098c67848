/*
 * Draws the bundle detail screen: a full-size column on the theme background, with a toolbar on
 * top and a centred list of game rows below. The view state picks the list. Loading shows skeleton
 * placeholder items and ignores clicks, Ready shows the bundle's items with the caller's click
 * handler, and any other state shows only the toolbar. The preview draws the Loading state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Adds one lazy item per game. With three items, indices 0 and 1 get a divider and index 2
 * (lastIndex) does not. An empty list has lastIndex -1 and adds no rows.
 */
@Composable
private fun Bundle(items: ImmutableList<GameListItem>, onGameClick: (String) -> Unit, showAsSkeleton: Boolean) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the last row drops its divider.
        items.forEachIndexed { index, item ->
            bundleGameListItem(
                gameListItem = item,
                showAsSkeleton = showAsSkeleton,
                onGameClick = onGameClick,
                showDivider = index != items.lastIndex
            )
        }
    }
}

@Composable
fun BundlePageContent(
    viewState: BundleViewState.BundleState,
    onGameClick: (String) -> Unit,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?
) {
    val material = LocalThemeData.current.material
    val toolbarStyle = LocalThemeData.current.toolbar

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(material.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is only known in Ready. For Loading or any other state it is null, and the
        // toolbar gets null.
        val title = (viewState as? BundleViewState.BundleState.Ready)?.bundle?.title
        CommonDetailsToolbar(
            toolbarThemeData = toolbarStyle,
            onBack = onBack,
            onFeedbackClick = onFeedbackClick,
            title = title
        )

        // Skeleton rows get a no-op click lambda, so tapping a placeholder does nothing.
        when (viewState) {
            is BundleViewState.BundleState.Loading -> Bundle(BundleSkeletonData.items, {}, true)

            is BundleViewState.BundleState.Ready -> Bundle(
                viewState.bundle.items,
                onGameClick = onGameClick,
                false
            )

            else -> {}
        }
    }
}

/**
 * Shows the Loading state, so skeleton rows and a null title, for the configs supplied by
 * ScreenConfigPreviewProvider, using their dark-theme flag.
 */
@Preview
@Composable
fun PreviewBundlePageContent(
    @PreviewParameter(ScreenConfigPreviewProvider::class) config: ScreenConfigPreviewProvider.Config
) {
    PreviewRoot(config.isDarkTheme) {
        BundlePageContent(
            viewState = BundleViewState.BundleState.Loading,
            onGameClick = {},
            onBack = {},
            onFeedbackClick = {}
        )
    }
}
