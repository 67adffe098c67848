/*
 * Defines the user actions the podcast detail screen can emit. Because the interface is sealed, a
 * `when` over these actions can be exhaustive. Each data class carries the hero, episode or id
 * that its handler needs.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem

sealed interface PodcastDetailAction {

    data class ShowHeroInfo(
        val hero: DetailPageItem.Hero
    ) : PodcastDetailAction

    data class ShowEpisodeInfo(
        val episode: PodcastEpisode
    ) : PodcastDetailAction

    data class ToggleBookmark(
        val episode: PodcastEpisode
    ) : PodcastDetailAction

    /**
     * Identifies the episode only by its string id, while the other episode actions carry the
     * whole episode.
     */
    data class PlayEpisode(
        val id: String
    ) : PodcastDetailAction

    /**
     * This action carries no data, so a single object serves for every use.
     */
    object PlayFirstEpisode : PodcastDetailAction
}
