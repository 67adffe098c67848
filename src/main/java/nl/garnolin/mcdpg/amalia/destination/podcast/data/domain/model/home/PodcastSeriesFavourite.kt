/*
 * Holds a favourite series whose episode count is a nullable number, not text.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

data class PodcastSeriesFavourite(
    val id: String,
    val name: String,
    val imageUrl: String,
    val episodeCount: Int?,
)
