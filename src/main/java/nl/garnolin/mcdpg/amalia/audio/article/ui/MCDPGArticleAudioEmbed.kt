package nl.garnolin.mcdpg.amalia.audio.article.ui

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.ui.scope.MCDPGScope

/**
 * MCDPGArticleAudioEmbed.
 *
 * Component to show the "Listen to Article Audio" embed to play article articles.
 */
@Composable
public fun MCDPGArticleAudioEmbed(
    publicationId: String,
    imageUrl: String,
    shareUrl: String,
    mcdpgScope: MCDPGScope,
) {
    // Public entry point that passes publicationId on unchanged as the article id, with the other
    // arguments.
    Root(
        articleId = publicationId,
        imageUrl = imageUrl,
        shareUrl = shareUrl,
        scope = mcdpgScope,
    )
}
