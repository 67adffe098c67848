package nl.garnolin.mcdpg.amalia.podcast.data.model.network

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode

/**
 * A podcast playlist as the MyChannels podcast API returns it.
 */
@Serializable
data class PodcastPlaylistDto(
    val episodes: List<MyChannelsPodcastEpisode> = emptyList(),
    val title: String = "",
    val image: Image = Image(),
    val numberOfClips: Int = 0,
    val description: String = "",
)
