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
 * Maps tiles, favourites, history and bookmarks into podcast domain models. Missing title,
 * subtitle or image values become empty strings rather than null.
 */
internal class PodcastTileMapper() {
    @Suppress("MagicNumber")
    fun toHighlight(tile: TileComponent): PodcastHighlight =
        PodcastHighlight(
            contentId = tile.assetIdString,
            title = tile.title ?: "",
            authors = tile.subTitle ?: "",
            imageUrl = tile.image?.buildUrl() ?: "",
        )

    fun toAlbum(tile: TileComponent): PodcastAlbum =
        PodcastAlbum(
            contentId = tile.assetIdString,
            title = tile.title ?: "",
            authors = tile.subTitle ?: "",
            imageUrl = tile.image?.buildUrl() ?: "",
        )

    fun toFavouritePodcast(favouriteItem: Favourite): PodcastSeriesFavourite =
        PodcastSeriesFavourite(
            contentId = favouriteItem.id,
            title = favouriteItem.title,
            imageUrl = favouriteItem.imageUrl ?: "",
            episodeCount = favouriteItem.episodeCount,
        )

    /**
     * Progress and duration come straight from the history item. Description, season and episode
     * are always null for this usage. The episode is marked bookmarked when any bookmark's mcId
     * equals the history id.
     */
    fun toContinueListeningEpisode(
        historyItem: HistoryItemInProgress,
        bookmarkItems: List<MCDPGPodcastBookmark>
    ): PodcastEpisode {
        val contentId = historyItem.id
        return PodcastEpisode(
            contentId = contentId,
            title = historyItem.title,
            imageUrl = historyItem.imageUrl,
            authors = historyItem.subtitle,
            description = null,
            seasonNumber = null,
            episodeNumber = null,
            currentProgressMs = historyItem.currentProgressMillis,
            totalDurationMs = historyItem.totalDurationMillis,
            isPremiumContent = historyItem.isPremium,
            usage = PodcastEpisode.Usage.CONTINUE_LISTENING,
            isBookmarked = bookmarkItems.any { it.mcId == contentId },
            showPlayIcon = false,
        )
    }

    fun toMiscEpisode(
        tile: TileComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>
    ): PodcastEpisode {
        val contentId = tile.assetIdString
        // When several history items share the id, find returns the first one. With no match,
        // progress falls back to 0.
        val historyItem = historyItems.find { it.id == contentId }

        return PodcastEpisode(
            contentId = contentId,
            title = tile.title ?: "",
            imageUrl = tile.image?.buildUrl() ?: "",
            description = tile.description.orEmpty(),
            seasonNumber = null,
            episodeNumber = null,
            currentProgressMs = historyItem?.currentProgressMillis ?: 0L,
            totalDurationMs = tile.durationMs ?: 0L,
            authors = tile.subTitle.orEmpty(),
            isPremiumContent = tile.getContentAccessCategory().isPremium(),
            usage = PodcastEpisode.Usage.MISC,
            isBookmarked = bookmarkItems.any { it.mcId == contentId },
            showPlayIcon = true,
        )
    }

    fun toBookmarkedEpisode(
        bookmarkItem: MCDPGPodcastBookmark,
        historyItems: List<HistoryItemInProgress>,
    ): PodcastEpisode {
        // Progress is looked up by the bookmark's mcId, and the first matching history item wins.
        // isBookmarked is always true because the input is itself a bookmark.
        val historyItem = historyItems.find { it.id == bookmarkItem.mcId }
        return PodcastEpisode(
            contentId = bookmarkItem.mcId,
            imageUrl = bookmarkItem.imageUrl,
            title = bookmarkItem.title,
            authors = null,
            description = null,
            // A value of 0 means the season or episode number is not set
            seasonNumber = bookmarkItem.season.takeIf { it != 0 },
            episodeNumber = bookmarkItem.episode.takeIf { it != 0 },
            totalDurationMs = bookmarkItem.duration,
            isBookmarked = true,
            showPlayIcon = false,
            usage = PodcastEpisode.Usage.BOOKMARK,
            currentProgressMs = historyItem?.currentProgressMillis ?: 0L,
            isPremiumContent = bookmarkItem.contentAccessCategory.isPremium(),
        )
    }
}
