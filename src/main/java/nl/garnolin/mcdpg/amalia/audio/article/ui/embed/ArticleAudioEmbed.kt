/*
 * Gets an article's audio view model through the provider that Koin supplies, then renders the
 * view model's state, with play, pause and retry wired to its methods. The view model sits in
 * remembered state, so it survives recomposition and changes only when the effect's keys change.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import nl.garnolin.mcdpg.amalia.audio.article.ui.scope.MCDPGScope
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
fun ArticleAudioEmbed(
    publicationId: String,
    imageUrl: String,
    shareUrl: String,
    scope: MCDPGScope,
) {
    // get the Koin instance of AmaliaKoinContext
    val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")

    val viewModelProvider = koin.get<ArticleAudioEmbedViewModelProvider>()

    // Starts as null, so nothing renders until the effect below has run once.
    var viewModel: ArticleAudioEmbedViewModel? by remember { mutableStateOf(null) }

    // Make sure all item-specific variables are part of the key
    LaunchedEffect(publicationId, imageUrl, shareUrl) {
        viewModel?.dispose() // Dispose the old instance
        // The provider may return an instance already cached in the scope for the same three
        // values.
        viewModel = viewModelProvider.get(publicationId, imageUrl, shareUrl, scope)
    }

    viewModel?.let {
        ArticleAudioEmbedContent(
            state = it.state,
            onPauseClick = it::onPauseClick,
            onPlayClick = it::onPlayClick,
            onRetryClick = it::retryFetch,
        )
    }
}
