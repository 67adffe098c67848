/*
 * Turns the home list's short-bundle state into lazy list items. While loading, it renders the
 * skeleton sample bundles with no-op handlers and skeleton styling. When ready, it renders the
 * real bundles with the caller's handlers. For each bundle, the private overload emits one header
 * item followed by one item per game.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.bundles

import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundle
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState

internal fun LazyListScope.shortBundlesItems(
    shortBundles: HomeViewState.ListState.ShortBundles,
    onMoreItemsClick: (String) -> Unit,
    onGameClick: (BundlesGameClickEvent) -> Unit
) {
    when (shortBundles) {
        is HomeViewState.ListState.ShortBundles.Loading -> shortBundlesItems(ShortBundlesSkeletonData.bundles, true, {}, {})
        is HomeViewState.ListState.ShortBundles.Ready -> shortBundlesItems(
            shortBundles.items,
            false,
            onMoreItemsClick,
            onGameClick
        )
    }
}

private fun LazyListScope.shortBundlesItems(
    list: ImmutableList<GameShortBundle>,
    showAsSkeleton: Boolean,
    onMoreItemsClick: (String) -> Unit,
    onGameClick: (BundlesGameClickEvent) -> Unit
) {
    // For example, two bundles of three games each give eight list items, each bundle's header
    // followed by its games.
    list.forEach { bundle ->
        val title = bundle.title
        val subtitle = bundle.subtitle
        val containsMoreItems = bundle.containsMoreItems
        // Null when the bundle has no more items, which hides the header's see-all label;
        // otherwise a tap reports this bundle's id.
        val onMoreClick = {
            onMoreItemsClick(bundle.id)
        }.takeIf { containsMoreItems }
        shortBundleHeaderItem(title, subtitle, onMoreClick, showAsSkeleton)
        // The index counts within this bundle only, so the click event carries the game's position
        // in its bundle plus the bundle's tracking slug.
        bundle.items.forEachIndexed { index, item ->
            shortBundleGameListItem(item, showAsSkeleton, { gameId ->
                onGameClick(BundlesGameClickEvent(gameId, index, bundle.trackingVariables.slug))
            })
        }
    }
}
