/*
 * Renders a home-screen featured section: a themed title above a horizontal swimlane of featured
 * game items, each of which can be drawn as a skeleton placeholder. FeaturedSwimlane reads
 * dimensions and text styles from LocalThemeData. It hands the list's items to HomeSwimlane and
 * draws each one through Item, which forwards to FeaturedSwimlaneItem. Item clicks become
 * FeaturedGameClickEvent values carrying the game id, its position and the list's tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Suppress("LongMethod")
@Composable
fun FeaturedSwimlane(
    gameList: GameList,
    showAsSkeleton: Boolean,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both values come from the theme composition local, so they follow whatever theme data an
    // enclosing provider supplies; the title and the items share homeFeaturedData's width fraction
    // and horizontal padding.
    val homeFeaturedData = LocalThemeData.current.homeFeatured
    val sectionThemeData = LocalThemeData.current.section

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Vertical spacing adds up from three sources: the title's 5dp bottom padding, the 10dp
        // spacer and each item's 5dp vertical padding, giving 20dp between the title text and the
        // first item's content. The skeleton modifier is applied last, after the paddings.
        Text(
            modifier = Modifier.fillMaxWidth(homeFeaturedData.dimensions.widthFraction)
                .padding(horizontal = homeFeaturedData.dimensions.horizontalPaddingDp)
                .padding(top = 10.dp)
                .padding(bottom = 5.dp)
                .skeleton(isVisible = showAsSkeleton),
            text = gameList.title,
            style = sectionThemeData.textStyles.title,
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The trailing lambda runs once per item with its index, and itemModifier from
        // HomeSwimlane is extended rather than replaced, so its sizing is kept. The click callback
        // ignores the id Item passes back and builds the event from the captured item, index and
        // list slug.
        HomeSwimlane(
            items = gameList.items,
            widthFraction = homeFeaturedData.dimensions.widthFraction,
            isLastItemMaxWidth = homeFeaturedData.dimensions.isLastItemMaxWidth,
        ) { index, item, itemModifier ->
            Item(
                item = item,
                showAsSkeleton = showAsSkeleton,
                onGameClick = {
                    onGameClick(
                        FeaturedGameClickEvent(
                            gameId = item.gameId,
                            index = index,
                            listId = gameList.trackingVariables.slug,
                        ),
                    )
                },
                modifier = itemModifier
                    .padding(horizontal = homeFeaturedData.dimensions.horizontalPaddingDp)
                    .padding(vertical = 5.dp),
            )
        }
    }
}

@Composable
private fun Item(
    item: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (gameId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Item adds no behaviour of its own; it turns the parameterless item click into a call
    // carrying the item's gameId.
    FeaturedSwimlaneItem(
        item = item,
        modifier = modifier,
        onItemClick = { onGameClick(item.gameId) },
        showAsSkeleton = showAsSkeleton,
    )
}

@Composable
@Preview
fun PreviewFeaturedSwimlane(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    // isDarkTheme only reaches PreviewRoot, and PreviewFeaturedColumn is always passed false.
    PreviewRoot(isDarkTheme) {
        PreviewFeaturedColumn(false)
    }
}

@Composable
@Preview
fun PreviewFeaturedSwimlaneSingleItem(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme) {
        PreviewFeaturedColumn(false)
    }
}
