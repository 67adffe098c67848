/*
 * Holds reusable composable lambdas, one drawing the retry button content and one drawing the
 * whole error state.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.state

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton.ControlButtonRetryContent

internal object ComposableSingletonsArticleAudioEmbedErrorKt {
    internal val lambda1: @Composable () -> Unit =
        {
            ControlButtonRetryContent()
        }

    /**
     * The retry callback is empty, so tapping retry here does nothing.
     */
    internal val lambda2: @Composable () -> Unit =
        {
            ArticleAudioEmbedError({})
        }
}
