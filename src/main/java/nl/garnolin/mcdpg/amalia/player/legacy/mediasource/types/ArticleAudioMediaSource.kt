/*
 * Audio source for an article. Its subtitle is always empty and its metadata is always reported as
 * available. Its share info pairs shareUrl with title, and its unique identifier is key, not id.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.ShareInfo

data class ArticleAudioMediaSource(
    val id: String,
    val key: String,
    override val title: String,
    override val imageUrl: String,
    val shareUrl: String,
    val audioUrl: String
) :
    AudioAmaliaMediaSource(TYPE),
    SharableMediaSource {

    override val subtitle = ""
    override val isMetaDataAvailable = true
    override val shareInfo: ShareInfo = ShareInfo(shareUrl, title)

    companion object {
        const val TYPE = "article_audio"
    }

    override val uniqueIdentifier: String
        get() = key
}
