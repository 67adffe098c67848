/*
 * Maps detail-page episode tiles by passing them unchanged to PodcastTileMapper.toMiscEpisode, so
 * detail episodes get MISC usage, a visible description, and the same bookmark and progress
 * lookups as other misc episodes.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common.PodcastTileMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

class DetailEpisodeMapper(
    private val podcastTileMapper: PodcastTileMapper,
) {
    /**
     * The in-progress list is what supplies each episode's listening progress.
     */
    fun mapToDetailEpisode(
        tile: TileComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        inProgressItems: List<HistoryItemInProgress>
    ): PodcastEpisode = podcastTileMapper.toMiscEpisode(
        tile,
        bookmarkItems,
        inProgressItems
    )
}
