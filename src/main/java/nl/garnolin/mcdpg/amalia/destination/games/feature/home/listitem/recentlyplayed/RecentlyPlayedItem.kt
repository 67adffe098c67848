/*
 * Renders one recently played game as a swimlane option card. It forwards the item, click callback
 * and refresh flag to SwimlaneOptionCard with paywall decoration switched off. A preview shows the
 * first mock recently played item.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

@Composable
internal fun RecentlyPlayedItem(
    item: RecentlyPlayedOptionItem,
    onTitleClick: () -> Unit,
    modifier: Modifier = Modifier,
    isRefreshing: Boolean = false
) {
    // The caller's modifier goes in as accessibilityModifier; no other modifier is passed to the
    // card.
    SwimlaneOptionCard(
        item = item,
        onOptionClick = onTitleClick,
        paywallModifierType = PaywallModifierType.NoPaywallAllowed,
        accessibilityModifier = modifier,
        isRefreshing = isRefreshing
    )
}

@Preview
@Composable
private fun PreviewRecentlyPlayedItem() {
    AmaliaTheme {
        RecentlyPlayedItem(
            item = GamesDestinationMockData.recentlyPlayedOptionItems.first(),
            onTitleClick = { }
        )
    }
}
