/*
 * Turns a featured-lists state into lazy-list items, with one swimlane per game list. The internal
 * extension maps Loading to generated placeholder lists drawn as skeletons with a click handler
 * that does nothing. It maps Ready to the real lists with the caller's click handler. Both
 * branches go through the private overload, which adds one indexed item per list with a surface
 * background and padding. The two previews render the same column for the Ready and Loading
 * states.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Preview
@Composable
fun PreviewFeaturedColumn(isDarkTheme: Boolean = false) =
    PreviewRoot(isDarkTheme = isDarkTheme) {
        Box(modifier = Modifier.padding(5.dp)) {
            LazyColumn {
                // Wraps placeholder data in Ready, so the preview shows the normal, non-skeleton
                // drawing path with sample content.
                featuredColumnItems(
                    featured = HomeViewState.ListState.Featured.Ready(
                        items = FeaturedSkeletonData.featured,
                    ),
                    onGameClick = {},
                )
            }
        }
    }

@Preview
@Composable
fun PreviewFeaturedColumnSkeleton(isDarkTheme: Boolean = false) =
    PreviewRoot(isDarkTheme = isDarkTheme) {
        Box(modifier = Modifier.padding(5.dp)) {
            LazyColumn {
                // Previews the Loading path, in which the swimlanes are drawn with showAsSkeleton
                // set to true.
                featuredColumnItems(
                    featured = HomeViewState.ListState.Featured.Loading,
                    onGameClick = {},
                )
            }
        }
    }

internal fun LazyListScope.featuredColumnItems(
    featured: HomeViewState.ListState.Featured,
    onGameClick: (event: FeaturedGameClickEvent) -> Unit,
) {
    when (featured) {
        is HomeViewState.ListState.Featured.Loading -> {
            // FeaturedSkeletonData.featured builds a new list on each access, so every call here
            // gets fresh random placeholder text.
            featuredColumnItems(
                featured = FeaturedSkeletonData.featured,
                showAsSkeleton = true,
                onGameClick = {}, // Do nothing
                modifier = Modifier.fillMaxWidth(),
            )
        }

        is HomeViewState.ListState.Featured.Ready -> {
            featuredColumnItems(
                featured = featured.items,
                showAsSkeleton = false,
                onGameClick = onGameClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Shares its name with the internal extension, but takes the list directly plus a showAsSkeleton
 * flag. The argument types decide which overload is called.
 */
private fun LazyListScope.featuredColumnItems(
    featured: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (event: FeaturedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    itemsIndexed(items = featured) { index, item ->
        val material = LocalThemeData.current.material
        // The background is applied before the padding, so the padded area is painted with the
        // surface colour too.
        FeaturedSwimlane(
            gameList = item,
            showAsSkeleton = showAsSkeleton,
            onGameClick = onGameClick,
            modifier = modifier
                .background(material.colors.surface)
                .padding(vertical = 10.dp)
                .padding(
                    // Extra space below the last list
                    bottom =
                        when (index) {
                            // For example, with three lists lastIndex is 2, so only the third
                            // swimlane gets the extra 15.dp. An empty list emits no items, so a
                            // lastIndex of -1 is never matched.
                            featured.lastIndex -> 15.dp
                            else -> 0.dp
                        },
                ),
        )
    }
}
