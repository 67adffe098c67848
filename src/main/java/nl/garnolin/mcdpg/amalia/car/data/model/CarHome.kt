/*
 * Serializable holder that pairs a list of featured podcast episodes with a list of podcast shows;
 * kotlinx.serialization generates its encoding and decoding.
 */
package nl.garnolin.mcdpg.amalia.car.data.model

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastShow
import kotlinx.serialization.Serializable

@Serializable
data class CarHome(
    val featuredPodcastEpisodes: List<MyChannelsPodcastEpisode>,
    val podcastShows: List<MyChannelsPodcastShow>
)
