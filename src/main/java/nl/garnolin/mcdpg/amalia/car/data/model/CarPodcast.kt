/*
 * Serializable wrapper around a single list of podcast episodes, encoded through
 * kotlinx.serialization.
 */
package nl.garnolin.mcdpg.amalia.car.data.model

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import kotlinx.serialization.Serializable

@Serializable
data class CarPodcast(
    val episodes: List<MyChannelsPodcastEpisode>
)
