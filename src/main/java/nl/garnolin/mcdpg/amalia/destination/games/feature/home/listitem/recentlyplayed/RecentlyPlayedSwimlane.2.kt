/*
 * Turns the home screen's recently-played list state into an optional lazy list entry and draws it
 * as a titled, themed horizontal swimlane. The LazyListScope extension maps Idle, Loading and
 * Ready to visibility, a skeleton flag and the items to show. It emits one item only when visible.
 * The private composable renders a header and a HomeSwimlane, turning each card click into a
 * RecentlyPlayedGameClickEvent that carries the game id and the card's index. Theme and strings
 * come from composition locals, so a host must provide them, as PreviewRoot does for the previews.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

// Adds the swimlane as a list item only when there is something to show.
internal fun LazyListScope.recentlyPlayedSwimlane(
    recentlyPlayed: HomeViewState.ListState.RecentlyPlayed,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // For example, Loading with count 3 gives a visible swimlane of three placeholder items from
    // RecentlyPlayedSkeletonData drawn as skeletons. Loading with count 0 and Ready with an empty
    // list both stay hidden. Idle is never visible.
    val data = when (recentlyPlayed) {
        HomeViewState.ListState.RecentlyPlayed.Idle ->
            RecentlyPlayedStateData(isVisible = false, showAsSkeleton = false)
        is HomeViewState.ListState.RecentlyPlayed.Loading ->
            RecentlyPlayedStateData(
                isVisible = recentlyPlayed.count > 0,
                showAsSkeleton = true,
                items = RecentlyPlayedSkeletonData.getItems(recentlyPlayed.count),
            )
        is HomeViewState.ListState.RecentlyPlayed.Ready ->
            RecentlyPlayedStateData(
                isVisible = recentlyPlayed.items.isNotEmpty(),
                showAsSkeleton = false,
                items = recentlyPlayed.items,
            )
    }

    // When hidden, no list entry is added at all, so the header and background do not appear
    // either.
    if (data.isVisible) {
        item {
            RecentlyPlayedSwimlane(
                list = data.items,
                showAsSkeleton = data.showAsSkeleton,
                onGameClick = onGameClick,
                modifier = modifier,
            )
        }
    }
}

@Composable
private fun RecentlyPlayedSwimlane(
    list: ImmutableList<RecentlyPlayedOptionItem>,
    showAsSkeleton: Boolean,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier,
) {
    // One theme block drives the background, label colour, width fraction and horizontal padding,
    // so header and cards stay aligned when the theme changes.
    val homeRecentlyPlayedThemeData = LocalThemeData.current.homeRecentlyPlayed
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(homeRecentlyPlayedThemeData.colors.background)
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val section = LocalThemeData.current.section
        val stringProvider = LocalStringProvider.current
        val title = stringProvider.getString(StringKey.Destination.Game.RecentlyPlayedHeader)
        // The header uses the same width fraction as the swimlane and the same horizontal padding
        // that each card applies at its start, so the title lines up with the first card.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(homeRecentlyPlayedThemeData.dimensions.widthFraction)
                .padding(
                    horizontal = homeRecentlyPlayedThemeData.dimensions.horizontalPaddingDp.dp,
                )
                .padding(top = 10.dp)
                .padding(bottom = 5.dp),
            color = homeRecentlyPlayedThemeData.colors.label,
            style = section.textStyles.title,
        )
        // Together with the header's 5 dp bottom padding, this gives 15 dp between the title text
        // and the cards.
        Spacer(modifier = Modifier.height(10.dp))
        // The content padding is only at the end, because each card adds horizontalPaddingDp at
        // its start. The index passed here becomes swimlanePosition in the click event, so the
        // first card reports 0.
        HomeSwimlane(
            items = list,
            widthFraction = homeRecentlyPlayedThemeData.dimensions.widthFraction,
            isLastItemMaxWidth = homeRecentlyPlayedThemeData.dimensions.isLastItemMaxWidth,
            contentPadding = PaddingValues(end = homeRecentlyPlayedThemeData.dimensions.horizontalPaddingDp.dp),
        ) { index, item, itemModifier ->
            RecentlyPlayedItem(
                item = item,
                onClick = {
                    onGameClick(
                        RecentlyPlayedGameClickEvent(
                            gameId = item.gameId,
                            swimlanePosition = index,
                        ),
                    )
                },
                modifier = itemModifier
                    .width(320.dp)
                    .padding(start = homeRecentlyPlayedThemeData.dimensions.horizontalPaddingDp.dp)
                    .padding(vertical = 5.dp),
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

/**
 * Preview of the one-item case, using the first skeleton placeholder drawn as real content in both
 * light and dark themes.
 */
@PreviewLightDark
@Composable
fun PreviewRecentlyPlayedSwimlaneSingleItem(isDarkTheme: Boolean = false) {
    PreviewRoot(isDarkTheme) {
        RecentlyPlayedSwimlane(
            list = persistentListOf(RecentlyPlayedSkeletonData.getItems(1).first()),
            showAsSkeleton = false,
            onGameClick = {},
            modifier = Modifier,
        )
    }
}

/**
 * Preview with five placeholder items drawn as real content, to show the swimlane when it holds
 * more than one card.
 */
@PreviewLightDark
@Composable
fun PreviewRecentlyPlayedSwimlane(isDarkTheme: Boolean = false) {
    PreviewRoot(isDarkTheme) {
        RecentlyPlayedSwimlane(
            list = RecentlyPlayedSkeletonData.getItems(5),
            showAsSkeleton = false,
            onGameClick = {},
            modifier = Modifier,
        )
    }
}
