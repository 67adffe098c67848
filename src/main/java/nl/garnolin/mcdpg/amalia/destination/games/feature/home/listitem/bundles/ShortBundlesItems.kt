/*
 * Turns the home screen's short-bundle state into lazy list items: each bundle becomes one header
 * followed by one item per game. While loading, fixed placeholder bundles are drawn as skeletons
 * whose click handlers do nothing. When ready, the real bundles are drawn, and clicks are passed
 * up either as the bundle id or as an event carrying the game id, its position and the bundle's
 * tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.lazy.LazyListScope

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundle
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState

/**
 * Any state other than Loading or Ready adds no items.
 */
internal fun LazyListScope.shortBundlesItems(
    shortBundles: HomeViewState.ListState.ShortBundles,
    onMoreItemsClick: Function1<String, Unit>,
    onGameClick: Function1<BundlesGameClickEvent, Unit>
) {
    if (shortBundles is HomeViewState.ListState.ShortBundles.Loading) {
        // Placeholder bundles rendered as skeletons, with no-op click handlers
        shortBundlesItems(bundles = ShortBundlesSkeletonData.bundles, showAsSkeleton = true, onMoreItemsClick = { }, onGameClick = { })
    } else if (shortBundles is HomeViewState.ListState.ShortBundles.Ready) {
        shortBundlesItems(bundles = shortBundles.items, showAsSkeleton = false, onMoreItemsClick = onMoreItemsClick, onGameClick = onGameClick)
    }
}

private fun LazyListScope.shortBundlesItems(
    bundles: ImmutableList<GameShortBundle>,
    showAsSkeleton: Boolean,
    onMoreItemsClick: Function1<String, Unit>,
    onGameClick: Function1<BundlesGameClickEvent, Unit>
) {
    val iterator = bundles.iterator()
    while (iterator.hasNext()) {
        val item = iterator.next()

        shortBundleHeaderItem(
            title = item.title,
            subtitle = item.subtitle,
            onMoreItemsClick = if (item.containsMoreItems) {
                {
                    onMoreItemsClick.invoke(item.id)
                }
            } else null,
            showAsSkeleton = showAsSkeleton
        )

        // Indices restart at 0 for each bundle, so indexInList is the game's position within its
        // own bundle. For example, the second game of the third bundle reports 1.
        val withIndex = item.items.withIndex()
        for (element in withIndex) {
            val (index, gameListItem) = element

            shortBundleGameListItem(
                gameListItem = gameListItem,
                showAsSkeleton = showAsSkeleton,
                onGameClick = { id: String ->
                    onGameClick.invoke(BundlesGameClickEvent(
                        gameId = id,
                        indexInList = index,
                        bundleListSlug = item.trackingVariables.slug
                    )
                    )
                }
            )
        }
    }
}
