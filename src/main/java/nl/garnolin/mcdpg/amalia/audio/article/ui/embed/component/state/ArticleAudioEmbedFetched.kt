/*
 * Adapts a Ready state into the plain values ArticleAudioEmbedReady takes. It turns the playback
 * state into a boolean and forwards the remaining duration and both callbacks unchanged.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.audio.article.model.state.ArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.model.state.ArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot

@Composable
public fun ArticleAudioEmbedFetched(
    state: ArticleAudioState.Ready,
    onPauseClick: () -> Unit,
    onPlayClick: () -> Unit
) {
    // This when is used as an expression with no else branch, so it must cover every playback
    // state; adding a new state stops compilation here until it is mapped.
    val isPlaying = when (state.playbackState) {
        ArticleAudioPlaybackState.Playing -> true
        ArticleAudioPlaybackState.Paused -> false
    }

    ArticleAudioEmbedReady(
        remainingDuration = state.remainingDuration,
        isPlaying = isPlaying,
        onPauseClick = onPauseClick,
        onPlayClick = onPlayClick
    )
}

@Composable
@Preview
public fun PreviewArticleAudioEmbedFetched() {
    PreviewRoot {
        // The preview uses the Playing state, so the Ready embed is shown with isPlaying true.
        ArticleAudioEmbedFetched(
            state = ArticleAudioState.Ready(
                playbackState = ArticleAudioPlaybackState.Playing,
                remainingDuration = 80000
            ),
            onPauseClick = {},
            onPlayClick = {}
        )
    }
}
