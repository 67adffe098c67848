package nl.garnolin.mcdpg.amalia.audio.article.data.network.model

import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so callers must handle each missing value.
 */
@Serializable
data class ArticleAudioClipDto(
    val articleUrn: String?,
    val audioUrl: String?,
    val durationMs: Long?,
    val id: String?,
    val title: String?
)
