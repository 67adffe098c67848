/*
 * Holds one highlighted item's id, name, description and image address as strings.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

data class PodcastHighlight(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: String,
)
