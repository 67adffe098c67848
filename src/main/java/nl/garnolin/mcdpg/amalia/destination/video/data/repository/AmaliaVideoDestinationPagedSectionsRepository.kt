/*
 * Hands out Paging pagers of ComponentData sections for keyword, playlist, segment and show pages.
 * Each public method takes an id, asks the matching injected factory for a paging source and
 * converts that source with toPager. The four methods differ only in which factory and which id
 * they use.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository

import androidx.paging.Pager
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationKeywordPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationPlaylistPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationSegmentPagingSource
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.paging.VideoDestinationShowPagingSource

public class AmaliaVideoDestinationPagedSectionsRepository internal constructor(
    private val keywordPagingSourceFactory: VideoDestinationKeywordPagingSource.Factory,
    private val playlistPagingSourceFactory: VideoDestinationPlaylistPagingSource.Factory,
    private val segmentPagingSourceFactory: VideoDestinationSegmentPagingSource.Factory,
    private val showPagingSourceFactory: VideoDestinationShowPagingSource.Factory,
) {
    public fun getKeywordSections(keywordId: String): Pager<Int, ComponentData> {
        // A Paging PagingSource cannot be reused once it has been invalidated, so the lambda
        // builds a new source with the same keywordId each time it is invoked. The factory is also
        // called once up front to create the receiver. The three methods below follow the same
        // pattern.
        return keywordPagingSourceFactory.createPagingSource(keywordId = keywordId).toPager { keywordPagingSourceFactory.createPagingSource(keywordId = keywordId) }
    }

    public fun getPlaylistSections(playlistId: String): Pager<Int, ComponentData> {
        return playlistPagingSourceFactory.createPagingSource(playlistId = playlistId).toPager { playlistPagingSourceFactory.createPagingSource(playlistId = playlistId) }
    }

    public fun getSegmentSections(segmentId: String): Pager<Int, ComponentData> {
        return segmentPagingSourceFactory.createPagingSource(segmentId = segmentId).toPager { segmentPagingSourceFactory.createPagingSource(segmentId = segmentId) }
    }

    public fun getShowSections(showId: String): Pager<Int, ComponentData> {
        return showPagingSourceFactory.createPagingSource(showId = showId).toPager { showPagingSourceFactory.createPagingSource(showId = showId) }
    }
}
