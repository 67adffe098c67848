/*
 * Maps the network clip DTO to an ArticleAudioItem, or to null when essential data is missing.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data

import nl.garnolin.mcdpg.amalia.audio.article.data.network.model.ArticleAudioDto
import nl.garnolin.mcdpg.amalia.audio.article.model.ArticleAudioItem

public class ArticleAudioMapper {

    /**
     * Returns null if clip or audioUrl is null; a missing id or title becomes an empty string, and
     * a missing durationMs becomes 0.
     */
    public fun toDomain(dto: ArticleAudioDto): ArticleAudioItem? {
        val clip = dto.clip ?: return null
        val audioUrl = clip.audioUrl ?: return null

        return ArticleAudioItem(
            id = clip.id ?: "",
            title = clip.title ?: "",
            audioUrl = audioUrl,
            duration = clip.durationMs ?: 0
        )
    }
}
