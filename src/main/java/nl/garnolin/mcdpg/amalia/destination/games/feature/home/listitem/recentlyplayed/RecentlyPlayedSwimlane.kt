/*
 * Adds the recently played swimlane to a lazy list as a single item. The LazyListScope extension
 * wraps the private composable in one item entry with a fixed content type. That composable hands
 * the whole RecentlyPlayed state to AnimatedSwimlaneOption with paywalls disabled and a test tag
 * attached. The previews build Ready states from mock data inside a LazyColumn, because the
 * extension can only be called in a LazyListScope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal fun LazyListScope.recentlyPlayedSwimlane(
    item: HomeViewState.ListState.RecentlyPlayed,
    onSwimlaneOptionClick: (event: RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The entry is registered without a key, and its content type lets the lazy list reuse
    // compositions only among other recently played entries.
    item(
        contentType = ComposableContentType.RecentlyPlayed
    ) {
        // animateItem comes from LazyItemScope, so this modifier has to be chained inside the item
        // block; it animates how this entry appears, disappears and moves.
        RecentlyPlayedSwimlane(
            wrapper = item,
            onSwimlaneOptionClick = onSwimlaneOptionClick,
            modifier = modifier.animateItem()
        )
    }
}

@Composable
private fun RecentlyPlayedSwimlane(
    wrapper: HomeViewState.ListState.RecentlyPlayed,
    onSwimlaneOptionClick: (event: RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The test tag is appended after the caller's modifier, so it sits after the animateItem
    // modifier added by the extension.
    AnimatedSwimlaneOption(
        wrapper = wrapper,
        onOptionClick = onSwimlaneOptionClick,
        paywallModifierType = PaywallModifierType.NoPaywallAllowed,
        modifier = modifier.testTag(TEST_TAG_RECENTLY_PLAYED_SWIMLANE)
    )
}

@PreviewLightDark
@Composable
private fun PreviewSwimlaneContribution() {
    AmaliaTheme {
        LazyColumn {
            recentlyPlayedSwimlane(
                item = HomeViewState.ListState.RecentlyPlayed.Ready(
                    items = GamesDestinationMockData.recentlyPlayedOptionItems
                ),
                onSwimlaneOptionClick = { }
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun PreviewSwimlaneContribution_NoSubtitle() {
    AmaliaTheme {
        LazyColumn {
            // Drops the first mock item, so the swimlane is previewed with only the remaining
            // items.
            recentlyPlayedSwimlane(
                item = HomeViewState.ListState.RecentlyPlayed.Ready(
                    items = GamesDestinationMockData.recentlyPlayedOptionItems
                        .drop(1)
                        .toImmutableList()
                ),
                onSwimlaneOptionClick = { }
            )
        }
    }
}

@MultipartComposePreview
@Composable
internal fun PreviewRecentlyPlayedSwimlaneSingleItem(@PreviewParameter(BooleanPreviewProvider::class) isRefreshing: Boolean) {
    AmaliaTheme {
        LazyColumn {
            recentlyPlayedSwimlane(
                item = HomeViewState.ListState.RecentlyPlayed.Ready(
                    items = GamesDestinationMockData.recentlyPlayedOptionItems
                ),
                onSwimlaneOptionClick = { }
            )
        }
    }
}
