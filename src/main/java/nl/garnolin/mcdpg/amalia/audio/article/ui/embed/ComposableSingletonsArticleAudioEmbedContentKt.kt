package nl.garnolin.mcdpg.amalia.audio.article.ui.embed

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.data.ArticleAudioMockData

/**
 * Embed content in its success state with mock data and no-op callbacks.
 */
internal val articleAudioEmbedContentPreviewContent: @Composable () -> Unit = {
    ArticleAudioEmbedContent(
        state = ArticleAudioMockData.stateSuccess,
        onPauseClick = {},
        onPlayClick = {},
        onRetryClick = {},
    )
}
