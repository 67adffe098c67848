/*
 * Renders a titled horizontal row of featured games whose first item is pushed in from the left so
 * it sits centered on screen. A Column stacks the title over a LazyRow, and the row's items are
 * bracketed by a start spacer and an end spacer whose widths come from the screen width and the
 * theme's width fraction. The last item writes its measured pixel width into remembered state, and
 * that write recomposes the end spacer so the last item can also scroll into the same position.
 * Clicks become FeaturedGameClickEvent values carrying the game id, the item's index and the
 * list's tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData

/**
 * Featured games swimlane
 *
 * @param gameList The game list to be displayed
 * @param showAsSkeleton Will turn on/off showing the swimlane as a skeleton
 * @param onGameClick Callback that will receive a FeaturedGameClickEvent
 * @param modifier Modifier for the root node of the game list
 */
@Composable
public fun FeaturedSwimlane(
    gameList: GameList,
    showAsSkeleton: Boolean,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both theme groups come from the same composition local, so a theme change recomposes the
    // whole swimlane.
    val featuredTheme: HomeFeaturedThemeData = LocalThemeData.current.homeFeatured
    val sectionTheme: SectionThemeData = LocalThemeData.current.section

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title takes the same width fraction that sizes the row's side spacers, and the
        // column centers it; the skeleton modifier is applied whenever showAsSkeleton is true.
        Text(
            text = gameList.title,
            modifier = Modifier
                .fillMaxWidth(fraction = featuredTheme.dimensions.widthFraction)
                .padding(horizontal = 20.dp)
                .padding(top = 10.dp)
                .padding(bottom = 5.dp)
                .skeleton(isVisible = showAsSkeleton),
            style = sectionTheme.textStyles.title
        )

        Spacer(modifier = Modifier.height(10.dp))

        // This stays 0 until the last item is first positioned, so the first frame's end spacer is
        // screen width minus offset.
        var lastItemWidthPx by remember { mutableIntStateOf(0) }

        // Spacer widths come from the configured screen width, not from the column's measured
        // width, so a modifier that narrows the column, as both previews do, does not change them.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp

        LazyRow {
            // Centers the first item by padding with the space left over beside it
            val startWidth =
                (screenWidth * (1 - featuredTheme.dimensions.widthFraction)) / 2

            // With a width fraction of 0.8 on a 400dp screen, the start spacer is (400 × 0.2) / 2
            // = 40dp.
            startSpacerItem(scope = this, startSpacerWidth = startWidth)

            // Items are keyed by position only, and the index given to each lambda is also the
            // indexInList reported in the click event.
            itemsIndexed(
                items = gameList.items
            ) { index, item ->
                Item(
                    item = item,
                    showAsSkeleton = showAsSkeleton,
                    onGameClick = {
                        onGameClick.invoke(
                            FeaturedGameClickEvent(
                                gameId = item.gameId,
                                indexInList = index,
                                featuredListSlug = gameList.trackingVariables.slug
                            )
                        )
                    },
                    modifier = Modifier
                        .widthIn(
                            max = min(320.dp, screenWidth * 0.8f)
                        )
                        .onGloballyPositioned {
                            // Only the last item writes this state when positioned, so it holds the
                            // width of the last item. The write recomposes the end spacer below.
                            if (index == gameList.items.lastIndex) {
                                // The width is in pixels; endSpacerItem turns it into dp with the
                                // current density before subtracting it.
                                lastItemWidthPx = it.size.width
                            }
                        }
                )
            }

            // lastItemWidthPx is read here inside the row's content, so each write from the last
            // item's positioning callback rebuilds this spacer with the new width.
            endSpacerItem(
                scope = this,
                screenWidth = screenWidth,
                offset = startWidth,
                lastItemWidthPx = lastItemWidthPx,
                isLastItemMaxWidth = featuredTheme.dimensions.isLastItemMaxWidth
            )
        }
    }
}

/**
 * Adapts the id-taking callback to FeaturedSwimlaneItem's argument-free click; the id passed back
 * is the same item.gameId the caller's lambda already captures.
 */
@Composable
private fun Item(
    item: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (gameId: String) -> Unit,
    modifier: Modifier = Modifier
) {
    FeaturedSwimlaneItem(
        item = item,
        onItemClick = { onGameClick.invoke(item.gameId) },
        modifier = modifier,
        showAsSkeleton = showAsSkeleton
    )
}

/**
 * Adds a single lazy item; it must be added before the game items so it becomes the row's first
 * element.
 */
private fun startSpacerItem(
    scope: LazyListScope,
    startSpacerWidth: Dp
) {
    scope.item {
        Spacer(modifier = Modifier.width(startSpacerWidth))
    }
}

private fun endSpacerItem(
    scope: LazyListScope,
    screenWidth: Dp,
    offset: Dp,
    lastItemWidthPx: Int,
    isLastItemMaxWidth: Boolean
) {
    // The end spacer is its own lazy item, so it is composed only when the row scrolls near the
    // end.
    scope.item {
        val density = LocalDensity.current
        val endWidth: Dp
        when (isLastItemMaxWidth) {
            true -> {
                // With a 400dp screen, a 40dp offset and a last item measuring 320dp, the spacer
                // is 400 − 320 − 40 = 40dp, so scrolling fully right leaves the last item 40dp
                // from the left edge, like the first item at rest; on the first frame the width is
                // still 0, giving 360dp.
                endWidth =
                    screenWidth - with(density) { (lastItemWidthPx.toDp()) } - offset
            }

            false -> {
                // Without the max-width flag the end spacer simply mirrors the start spacer.
                endWidth = offset
            }
        }

        Spacer(modifier = Modifier.width(endWidth))
    }
}


@Composable
@Preview(name = "FeaturedGames swimlane - Light", showBackground = true)
@Preview(
    name = "FeaturedGames swimlane - Dark",
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES
)
/**
 * Rendered in light and dark, with BooleanPreviewProvider supplying the isDarkTheme values.
 */
fun PreviewFeaturedSwimlane(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        // The preview fixes the width to one item at its 320dp cap plus the 20dp padding on both
        // sides. The spacer widths still come from the preview's screen configuration.
        FeaturedSwimlane(
            gameList = GamesDestinationMockData.featured.first(),
            showAsSkeleton = false,
            onGameClick = {},
            modifier = Modifier
                .width((320 + 20 * 2).dp)
        )
    }
}

@Composable
@Preview(name = "Empty FeaturedGames swimlane - Light", showBackground = true)
@Preview(
    name = "Empty FeaturedGames swimlane - Dark",
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES
)
/**
 * The list is replaced by a copy of one mock item, so that item is both first and last and its own
 * width sets the end spacer.
 */
fun PreviewFeaturedSwimlaneSingleItem(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        FeaturedSwimlane(
            gameList = GamesDestinationMockData.featured.first().copy(
                items = persistentListOf(
                    GamesDestinationMockData.featured.first().items.first().copy(
                        gameId = "single-item-id",
                        title = "Single item"
                    )
                )
            ),
            showAsSkeleton = false,
            onGameClick = {},
            modifier = Modifier
                .width((320 + 20 * 2).dp)
        )
    }
}
