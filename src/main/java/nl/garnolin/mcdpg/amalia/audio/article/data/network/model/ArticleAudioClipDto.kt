/*
 * Describes one audio clip. Every field defaults to null, so JSON that omits a key still decodes.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ArticleAudioClipDto(
    val articleUrn: String? = null,
    val audioUrl: String? = null,
    val durationMs: Long? = null,
    val id: String? = null,
    val title: String? = null
)
