/*
 * Turns page tiles, favourites, playback history entries and bookmarks into podcast domain models.
 * Each method builds one object from its inputs and keeps no state. The episode builders look up
 * related data by content id: a bookmark whose mcId matches sets isBookmarked, and a matching
 * history entry supplies the listening progress. Missing text and image values become empty
 * strings, and missing progress or duration becomes 0.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.common.data.ext.getContentAccessCategory
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastSeriesFavourite
import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

/**
 * Has no fields, so one instance can be shared between the mappers that delegate to it.
 */
class PodcastTileMapper() {
    @Suppress("MagicNumber")
    fun toHighlight(tile: TileComponent): PodcastHighlight =
        PodcastHighlight(
            id = tile.assetIdString,
            name = tile.title ?: "",
            description = tile.subTitle ?: "",
            imageUrl = tile.image?.buildUrl() ?: "",
        )

    /**
     * The tile subtitle is reused as the episode count text, so whatever the tile shows as its
     * subtitle appears as the count.
     */
    fun toAlbum(tile: TileComponent): PodcastAlbum =
        PodcastAlbum(
            id = tile.assetIdString,
            name = tile.title ?: "",
            episodeCountText = tile.subTitle ?: "",
            imageUrl = tile.image?.buildUrl() ?: "",
        )

    /**
     * The title is passed through unchanged; only a null image URL is replaced by an empty string.
     */
    fun toFavouritePodcast(favouriteItem: Favourite): PodcastSeriesFavourite =
        PodcastSeriesFavourite(
            id = favouriteItem.id,
            name = favouriteItem.title,
            imageUrl = favouriteItem.imageUrl ?: "",
            episodeCount = favouriteItem.episodeCount,
        )

    /**
     * Progress and duration come straight from the history entry, and description, season and
     * episode are left null. isBookmarked scans the whole bookmark list for an mcId equal to the
     * history id.
     */
    fun toContinueListeningEpisode(
        historyItem: HistoryItemInProgress,
        bookmarkItems: List<MCDPGPodcastBookmark>
    ): PodcastEpisode {
        val contentId = historyItem.id
        return PodcastEpisode(
            id = contentId,
            title = historyItem.title,
            imageUrl = historyItem.imageUrl,
            subtitle = historyItem.subtitle,
            description = null,
            season = null,
            episode = null,
            progress = historyItem.currentProgressMillis,
            duration = historyItem.totalDurationMillis,
            isPremium = historyItem.isPremium,
            usage = PodcastEpisode.Usage.CONTINUE_LISTENING,
            isBookmarked = bookmarkItems.any { it.mcId == contentId },
            showDescription = false,
        )
    }

    /**
     * Progress comes from the first history entry whose id equals the tile's asset id. If no entry
     * matches, progress is 0, meaning the episode is shown as not started. Premium status comes
     * from the tile's content access category, not from history.
     */
    fun toMiscEpisode(
        tile: TileComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>
    ): PodcastEpisode {
        val contentId = tile.assetIdString
        val historyItem = historyItems.find { it.id == contentId }

        return PodcastEpisode(
            id = contentId,
            title = tile.title ?: "",
            imageUrl = tile.image?.buildUrl() ?: "",
            description = tile.description.orEmpty(),
            season = null,
            episode = null,
            progress = historyItem?.currentProgressMillis ?: 0L,
            duration = tile.durationMs ?: 0L,
            subtitle = tile.subTitle.orEmpty(),
            isPremium = tile.getContentAccessCategory().isPremium,
            usage = PodcastEpisode.Usage.MISC,
            isBookmarked = bookmarkItems.any { it.mcId == contentId },
            showDescription = true,
        )
    }

    /**
     * isBookmarked is always true because the input is itself a bookmark. Progress comes from the
     * first history entry whose id matches the bookmark's mcId, or 0 if there is none. For
     * example, season 3 with episode 0 maps to season 3 and a null episode.
     */
    fun toBookmarkedEpisode(
        bookmarkItem: MCDPGPodcastBookmark,
        historyItems: List<HistoryItemInProgress>,
    ): PodcastEpisode {
        val historyItem = historyItems.find { it.id == bookmarkItem.mcId }
        return PodcastEpisode(
            id = bookmarkItem.mcId,
            imageUrl = bookmarkItem.imageUrl,
            title = bookmarkItem.title,
            subtitle = null,
            description = null,
            // A value of 0 means the season or episode number is not set
            season = bookmarkItem.season.takeIf { it != 0 },
            episode = bookmarkItem.episode.takeIf { it != 0 },
            duration = bookmarkItem.duration,
            isBookmarked = true,
            showDescription = false,
            usage = PodcastEpisode.Usage.BOOKMARK,
            progress = historyItem?.currentProgressMillis ?: 0L,
            isPremium = bookmarkItem.contentAccessCategory.isPremium,
        )
    }
}
