package nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

internal class PodcastBookmarkMapper(
    private val contentAccessCategoryMapper: ContentAccessCategoryMapper,
) {

    fun coreToPersistence(mcId: String, timestamp: Long): PodcastBookmarkCoreEntity {
        return PodcastBookmarkCoreEntity(
            mcId = mcId,
            timestampAdded = timestamp,
        )
    }

    /**
     * A null imageUrl is stored as an empty string, so the bookmark read back has "" there, not
     * null. durationMs goes into the duration column unchanged.
     */
    fun metaToPersistence(mcId: String, episode: MyChannelsPodcastEpisodeData): PodcastBookmarkMetaEntity {
        return PodcastBookmarkMetaEntity(
            mcId = mcId,
            title = episode.title,
            description = episode.description,
            imageUrl = episode.imageUrl ?: "",
            season = episode.season,
            episode = episode.episode,
            duration = episode.durationMs,
            contentAccessCategory = contentAccessCategoryMapper.toPersistence(episode.contentAccessCategory),
            type = episode.type,
            episodeType = episode.episodeType,
            publicationTimestamp = episode.publicationTimeStampMs,
        )
    }

    fun toDomain(
        core: PodcastBookmarkCoreEntity,
        meta: PodcastBookmarkMetaEntity,
    ): MCDPGPodcastBookmark {
        // The id and added time come from the core row. Every other field comes from the meta row,
        // and meta.mcId is not used.
        return MCDPGPodcastBookmark(
            mcId = core.mcId,
            timestampAdded = core.timestampAdded,
            season = meta.season,
            episode = meta.episode,
            title = meta.title,
            description = meta.description,
            contentAccessCategory = contentAccessCategoryMapper.toDomain(meta.contentAccessCategory),
            imageUrl = meta.imageUrl,
            duration = meta.duration,
            episodeType = meta.episodeType,
            publicationTimestamp = meta.publicationTimestamp,
            type = meta.type,
        )
    }
}
