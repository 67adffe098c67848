/*
 * Holds one album's id, name, preformatted episode-count text and image address.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

data class PodcastAlbum(
    val id: String,
    val name: String,
    val episodeCountText: String,
    val imageUrl: String,
)
