/*
 * Models the kinds of home-screen section as a closed set of variants, each pairing an optional
 * title with a typed list of items. Because the interface is sealed, a when over a section can
 * cover every variant with no else branch.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode

sealed interface PodcastHomeSection {
    val title: String?

    data class AlbumList(override val title: String?, val items: List<PodcastAlbum>) : PodcastHomeSection
    /**
     * EpisodeList, ContinueListening and Bookmarks hold the same episode type and differ only by
     * variant.
     */
    data class EpisodeList(override val title: String?, val items: List<PodcastEpisode>) : PodcastHomeSection
    data class AlbumGrid(override val title: String?, val items: List<PodcastAlbum>) : PodcastHomeSection
    data class HighlightList(override val title: String?, val items: List<PodcastHighlight>) : PodcastHomeSection
    data class Favourites(override val title: String?, val items: List<PodcastSeriesFavourite>) : PodcastHomeSection
    data class ContinueListening(override val title: String?, val items: List<PodcastEpisode>) : PodcastHomeSection
    data class Bookmarks(override val title: String?, val items: List<PodcastEpisode>) : PodcastHomeSection
}
