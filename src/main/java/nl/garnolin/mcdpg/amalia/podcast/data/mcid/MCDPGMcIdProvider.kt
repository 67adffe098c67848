package nl.garnolin.mcdpg.amalia.podcast.data.mcid

import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository

/**
 * Entry point for turning podcast ids into MyChannels ids; backed by the episode repository.
 */
class MCDPGMcIdProvider internal constructor(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
)
