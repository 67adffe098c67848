/*
 * Returns the article audio view model stored in the given scope under a key built from its class
 * and the three item values. On a miss it creates one through Koin and registers it with a
 * callback that disposes it.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed

import nl.garnolin.mcdpg.amalia.audio.article.ui.scope.MCDPGScope
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.core.parameter.parametersOf

class ArticleAudioEmbedViewModelProvider {
    private fun createViewModel(
        publicationId: String,
        imageUrl: String,
        shareUrl: String,
    ): ArticleAudioEmbedViewModel {
        val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")

        return koin.get<ArticleAudioEmbedViewModel> {
            parametersOf(publicationId, imageUrl, shareUrl)
        }
    }

    fun get(
        publicationId: String,
        imageUrl: String,
        shareUrl: String,
        scope: MCDPGScope,
    ): ArticleAudioEmbedViewModel {
        val key = MCDPGScope.Key(
            ArticleAudioEmbedViewModel::class.java,
            listOf(publicationId, imageUrl, shareUrl),
        )
        // A stored value of another type counts as a miss and gets a fresh instance.
        return scope.get(key)?.data as? ArticleAudioEmbedViewModel
            ?: createViewModel(publicationId, imageUrl, shareUrl).also { vm ->
                scope.add(key, vm) { dispose() }
            }
    }
}
