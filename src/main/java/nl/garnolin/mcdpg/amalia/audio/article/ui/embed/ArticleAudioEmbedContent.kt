/*
 * Picks the embed composable that matches each article audio state. Loading shows a loading view,
 * Ready shows the fetched view with play and pause, and Error shows a retry view. Any other state
 * renders nothing, and a preview shows the loading case.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.audio.article.model.state.ArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.state.ArticleAudioEmbedError
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.state.ArticleAudioEmbedFetched
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.state.ArticleAudioEmbedLoading
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot

@Composable
fun ArticleAudioEmbedContent(
    state: ArticleAudioState,
    onPauseClick: () -> Unit,
    onPlayClick: () -> Unit,
    onRetryClick: () -> Unit
) {
    when (state) {
        ArticleAudioState.Loading -> {
            ArticleAudioEmbedLoading()
        }
        is ArticleAudioState.Ready -> {
            // Only Ready is passed on whole, since the fetched view needs its data.
            ArticleAudioEmbedFetched(
                state,
                onPauseClick,
                onPlayClick
            )
        }
        is ArticleAudioState.Error -> {
            ArticleAudioEmbedError(onRetryClick)
        }
        else -> {}
    }
}

@Preview
@Composable
fun PreviewArticleAudioEmbedContent() {
    // All three callbacks are no-ops because the preview only draws the loading state.
    PreviewRoot {
        ArticleAudioEmbedContent(
            ArticleAudioState.Loading,
            {},
            {},
            {}
        )
    }
}
