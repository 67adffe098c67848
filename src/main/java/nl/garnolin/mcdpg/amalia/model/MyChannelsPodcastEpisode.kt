/*
 * Pairs a podcast episode's data with its share info in one serializable value.
 */
package nl.garnolin.mcdpg.amalia.model

@kotlinx.serialization.Serializable
@androidx.annotation.Keep
data class MyChannelsPodcastEpisode(
    val podcastEpisode: MyChannelsPodcastEpisodeData,
    val shareInfo: ShareInfo,
)
