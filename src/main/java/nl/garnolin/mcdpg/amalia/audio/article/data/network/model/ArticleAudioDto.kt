/*
 * Wraps an optional clip, which is null when the response omits it.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ArticleAudioDto(
    val clip: ArticleAudioClipDto? = null
)
