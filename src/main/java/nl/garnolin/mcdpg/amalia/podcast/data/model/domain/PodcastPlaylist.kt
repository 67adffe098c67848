package nl.garnolin.mcdpg.amalia.podcast.data.model.domain

import nl.garnolin.mcdpg.amalia.model.Image

/**
 * A podcast playlist with its episodes enriched with the local play history.
 */
data class PodcastPlaylist(
    val episodes: List<MyChannelsPodcastEpisodeEnriched>,
    val title: String,
    val image: Image,
    val numberOfClips: Int,
    val description: String,
)
