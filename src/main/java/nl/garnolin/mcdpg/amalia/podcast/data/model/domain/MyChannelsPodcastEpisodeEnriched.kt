package nl.garnolin.mcdpg.amalia.podcast.data.model.domain

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * A podcast episode together with what the device knows about it: when it was last played, how
 * far it was played (0..1) and whether it was played to the end.
 */
data class MyChannelsPodcastEpisodeEnriched(
    val podcastEpisode: MyChannelsPodcastEpisodeData,
    val shareInfo: ShareInfo,
    val lastModified: Long,
    val playthroughPercentage: Float,
    val isCompleted: Boolean,
)
