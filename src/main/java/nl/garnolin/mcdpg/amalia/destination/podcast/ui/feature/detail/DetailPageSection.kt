/*
 * Draws one entry of the podcast detail page, choosing the composable by the item's type: an
 * episode becomes an episode tile and a hero becomes the page header. Each click is turned into a
 * PodcastDetailAction and passed up through onAction, so the caller owns all handling. The
 * skeleton flag is forwarded unchanged to whichever composable is drawn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header.DetailHeader
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot

/**
 * contentWidthFraction only affects episode tiles and isTablet only the header;
 * favouritesParameters is used only by the header.
 */
@Composable
internal fun DetailPageSection(
    item: DetailPageItem?,
    favouritesParameters: FavouritesParameters,
    isBookmarkingEnabled: Boolean,
    isTablet: Boolean,
    contentWidthFraction: Float,
    onAction: (PodcastDetailAction) -> Unit,
    showAsSkeleton: Boolean = false
) {
    when (item) {
        is DetailPageItem.Episode -> {
            val episodeData = item.episodeData
            // The toggle lambda captures this episodeData, so each tile reports its own episode
            // when bookmarked.
            val bookmarkAction = PodcastEpisodeAction.ToggleBookmark(
                hasDedicatedButton = true,
                onToggle = {
                    onAction(
                        PodcastDetailAction.ToggleBookmark(episodeData)
                    )
                }
            )

            // takeIf yields null when bookmarking is disabled, and listOfNotNull then drops it:
            // false gives an empty list, true gives [bookmarkAction].
            val actions = listOfNotNull(bookmarkAction.takeIf { isBookmarkingEnabled })
            // With contentWidthFraction 0.8 the tile takes 80% of the available width, and the
            // 10dp horizontal padding applies inside that width.
            PodcastEpisodeTile(
                podcastEpisode = episodeData,
                modifier = Modifier
                    .fillMaxWidth(contentWidthFraction)
                    .padding(horizontal = 10.dp),
                onPlayClick = { onAction(PodcastDetailAction.PlayEpisode(episodeData.id)) },
                onDescriptionClick = { onAction(PodcastDetailAction.ShowEpisodeInfo(episode = episodeData)) },
                actions = actions,
                showAsSkeleton = showAsSkeleton
            )
        }

        is DetailPageItem.Hero -> DetailHeader(
            detailHighlight = item,
            favouritesParameters = favouritesParameters,
            onExpandDescriptionClick = { onAction(PodcastDetailAction.ShowHeroInfo(item)) },
            onListenClick = { onAction(PodcastDetailAction.PlayFirstEpisode) },
            isTablet = isTablet,
            showAsSkeleton = showAsSkeleton
        )

        // A null item, and any other item type, draws nothing.
        null -> Unit

        else -> Unit
    }
}

@Composable
fun PreviewDetailPageSection() {
    PreviewRoot {

    }
}
