/*
 * Defines the closed set of user inputs the podcast home screen can report. Because the interface
 * is sealed, a `when` over it can cover every case without an else branch. Album, episode-play,
 * favourite and highlight cases carry the tapped item plus an Int index, while the back and
 * bookmark-list cases carry no data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastSeriesFavourite

sealed interface PodcastHomeAction {
    data class AlbumClick(
        val album: PodcastAlbum,
        val index: Int
    ) : PodcastHomeAction

    /**
     * As an object, every dispatch is the same instance and compares equal; OpenBookmarks behaves
     * the same way.
     */
    object BackPressed : PodcastHomeAction

    data class EpisodeDescriptionClick(
        val episode: PodcastEpisode
    ) : PodcastHomeAction

    data class EpisodePlay(
        val episode: PodcastEpisode,
        val index: Int
    ) : PodcastHomeAction

    data class FavouriteClick(
        val favourite: PodcastSeriesFavourite,
        val index: Int
    ) : PodcastHomeAction

    data class HighlightClick(
        val highlight: PodcastHighlight,
        val index: Int
    ) : PodcastHomeAction

    object OpenBookmarks : PodcastHomeAction

    /**
     * Carries the episode rather than a series, so the series is reached through the episode.
     */
    data class OpenEpisodeSeries(
        val episode: PodcastEpisode
    ) : PodcastHomeAction

    data class ResetEpisodeProgress(
        val episode: PodcastEpisode
    ) : PodcastHomeAction

    data class ToggleEpisodeBookmark(
        val episode: PodcastEpisode
    ) : PodcastHomeAction
}
