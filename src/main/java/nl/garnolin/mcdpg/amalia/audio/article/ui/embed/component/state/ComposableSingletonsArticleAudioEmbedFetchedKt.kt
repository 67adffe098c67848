/*
 * Holds one reusable composable lambda that draws the fetched state from mock success data.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.state

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.data.ArticleAudioMockData

internal object ComposableSingletonsArticleAudioEmbedFetchedKt {
    internal val lambda1: @Composable () -> Unit =
        {
            ArticleAudioEmbedFetched(
                ArticleAudioMockData.stateSuccess,
                {},
                {},
            )
        }
}
