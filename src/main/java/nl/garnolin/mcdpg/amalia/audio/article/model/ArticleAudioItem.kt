/*
 * Value type for one article's audio track, with equality across all four fields.
 */
package nl.garnolin.mcdpg.amalia.audio.article.model

public data class ArticleAudioItem(
    val id: String,
    val title: String,
    val audioUrl: String,
    val duration: Long,
)
