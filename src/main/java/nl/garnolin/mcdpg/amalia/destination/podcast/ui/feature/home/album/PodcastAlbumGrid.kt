package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Shows the albums of [section] as a grid inside the surrounding list: the optional title, then
 * one list item per row of [index] albums (at least one per row). Each tile reports its position
 * in section.items through AlbumClick, as the carousel does.
 */
internal fun LazyListScope.PodcastAlbumGrid(
    section: PodcastHomeSection.AlbumGrid,
    index: Int,
    horizontalPadding: Dp,
    itemSpacing: Dp,
    isEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
) {
    val columns = index.coerceAtLeast(1)
    section.title?.let {
        item {
            SectionTitle(
                title = it,
                showAsSkeleton = isEnabled,
                modifier = Modifier.padding(horizontal = horizontalPadding),
            )
        }
    }
    val rows = section.items.withIndex().chunked(columns)
    rows.forEachIndexed { rowIndex, row ->
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .padding(top = if (rowIndex == 0) Dp(0f) else itemSpacing),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            ) {
                row.forEach { (albumIndex, album) ->
                    PodcastAlbumTile(
                        podcastAlbum = album,
                        onClick = { onAction(PodcastHomeAction.AlbumClick(album, albumIndex)) },
                        modifier = Modifier
                            .weight(1f)
                            .skeleton(isVisible = isEnabled),
                    )
                }
                // Keeps the tiles of a short last row as wide as those above it.
                repeat(columns - row.size) {
                    Box(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Preview of the mock album grid (two columns) in the given theme.
 */
@Composable
fun PreviewPodcastAlbumGrid(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType) {
        ComposableSingletonsPodcastAlbumGridKt.lambda_1()
    }
}
