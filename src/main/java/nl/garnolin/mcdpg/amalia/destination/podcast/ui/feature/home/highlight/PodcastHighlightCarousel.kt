/*
 * Renders a home-screen highlight section as a single lazy-list entry: an optional title above a
 * horizontally scrolling row of tiles. Because it extends LazyListScope, it must be called inside
 * a LazyColumn's content block. Tile clicks go out through onEvent as a HighlightClick carrying
 * the highlight and its index. The showAsSkeleton flag is passed to both the title and every tile.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
fun PreviewPodcastHighlightCarousel(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType) {
        // The carousel only exists on LazyListScope, so the preview needs a LazyColumn around it;
        // with an empty items list only the title is drawn.
        LazyColumn {
            PodcastHighlightCarousel(
                PodcastHomeSection.HighlightList(
                    title = "Featured Episodes",
                    items = emptyList(),
                ),
                8.dp,
                16.dp,
                {},
            )
        }
    }
}

fun LazyListScope.PodcastHighlightCarousel(
    section: PodcastHomeSection.HighlightList,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onEvent: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // Title and row share one item, so they scroll together as a single entry of the outer list.
    item {
        // With a null title no heading is drawn, but the row still is.
        section.title?.let {
            SectionTitle(
                title = it,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.padding(horizontal = horizontalPadding),
            )
        }

        // The row uses contentPadding instead of a padding modifier, so tiles can scroll into the
        // edge space while the first tile still lines up with the title's inset.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // The index is the position within section.items, so the third tile reports index 2.
            itemsIndexed(section.items) { index, highlight ->
                PodcastHighlightTile(
                    podcastHighlight = highlight,
                    onClick = { onEvent(PodcastHomeAction.HighlightClick(highlight, index)) },
                    modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                )
            }
        }
    }
}
