/*
 * Renders one podcast home section as a single lazy-list entry: an optional title above a
 * horizontally scrolling row of album tiles. A tap on a tile goes to the caller as an action that
 * carries the album and its position. The builder extends LazyListScope, so it must be called
 * inside a lazy list's content block, as the preview does. The preview shows two sample albums for
 * each provided theme, at several screen sizes and font scales.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
@Suppress("LongMethod")
@PreviewScreenSizes
@Preview(showSystemUi = true)
@Preview(showSystemUi = true, fontScale = 1.3f)
@Preview(showSystemUi = true, fontScale = 0.7f)
fun PreviewPodcastAlbumCarousel(
    @PreviewParameter(ThemePreviewProvider::class) themeType: MCDPGPodcastDestinationThemeType
) {
    PreviewRoot(themeType) {
        // The second album has a long name, and both albums share id "0".
        val section = PodcastHomeSection.AlbumList(
            title = "Title",
            items = listOf(
                PodcastAlbum(
                    id = "0",
                    name = "title",
                    episodeCountText = "subtitle",
                    imageUrl = "",
                ),
                PodcastAlbum(
                    id = "0",
                    name = "title needs to be really long1223455",
                    episodeCountText = "subtitle2342",
                    imageUrl = "",
                ),
            ),
        )

        // The carousel adds list items rather than drawing directly, so it needs a LazyColumn
        // builder to run in.
        LazyColumn {
            PodcastAlbumCarousel(
                section = section,
                itemSpacing = 16.dp,
                horizontalPadding = 16.dp,
                onEvent = {},
            )
        }
    }
}

/**
 * The same horizontalPadding is used for the title and as the row's content padding, so the first
 * tile lines up with the title text.
 */
internal fun LazyListScope.PodcastAlbumCarousel(
    section: PodcastHomeSection.AlbumList,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onEvent: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false
) {
    // The title and the row form one item, so they scroll vertically together and the LazyRow is
    // nested inside the parent list.
    item {
        // When the title is null, no title is drawn and the row starts at the top of the item.
        section.title?.let {
            SectionTitle(
                title = it,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.padding(
                    horizontal = horizontalPadding,
                )
            )
        }
        // The padding is content padding rather than a modifier, so tiles still scroll to the
        // screen edges and the inset appears only at the row's ends.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            // The index is the position within section.items, so tapping the second album sends
            // AlbumClick(album, 1). No key is passed, so items are keyed by position and duplicate
            // ids cause no clash.
            itemsIndexed(section.items) { index, album ->
                PodcastAlbumTile(
                    podcastAlbum = album,
                    onClick = { onEvent(PodcastHomeAction.AlbumClick(album, index)) },
                    modifier = Modifier
                        .skeleton(isVisible = showAsSkeleton)
                        .width(PodcastHomeDefaults.albumWidth)
                )
            }
        }
    }
}
