/*
 * Lists the item kinds a podcast detail page can show: a hero header describing the podcast, and
 * episode entries that each wrap a PodcastEpisode. Because the interface is sealed, a `when` over
 * these items must cover both kinds.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode

sealed interface DetailPageItem {

    data class Hero(
        val id: String,
        val title: String,
        val description: String,
        val imageUrl: String,
        val backgroundImageUrl: String,
        val callToActionText: String,
        val contentCount: Int?,
        val favouritesEnabled: Boolean,
    ) : DetailPageItem

    data class Episode(
        val episodeData: PodcastEpisode,
    ) : DetailPageItem
}
