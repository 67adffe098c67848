package nl.garnolin.mcdpg.amalia.audio.article.data

import java.net.URLEncoder
import nl.garnolin.mcdpg.amalia.audio.article.data.network.ArticleAudioApi
import nl.garnolin.mcdpg.amalia.audio.article.model.ArticleAudioItem
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The ArticleAudioRepository is the link between the data layer of the Audio Module
 * and the rest of AMALIA.
 * It's used for fetching data from the [ArticleAudioApi] and mapping the server objects to the
 * [ArticleAudioItem]s using the [ArticleAudioMapper].
 *
 * @property api The [ArticleAudioApi] used to fetch audio data.
 * @property mapper The [ArticleAudioMapper] used to translate network objects to business objects.
 */
public class ArticleAudioRepository(
    private val api: ArticleAudioApi,
    private val mapper: ArticleAudioMapper
) {

    public suspend fun fetchArticleAudioItem(publicationId: String): AmaliaResult<ArticleAudioItem> {
        // The id is URL-encoded as UTF-8 before it goes into the request path, so spaces or
        // slashes cannot change the route; "a b/c" becomes "a+b%2Fc".
        val encodedPublicationId = URLEncoder.encode(publicationId, Charsets.UTF_8.name())
        return when (val result = api.fetchArticleAudioItem(encodedPublicationId)) {
            is AmaliaResult.Failure -> result

            is AmaliaResult.Success -> {
                val item = mapper.toDomain(result.value)
                // A null from the mapper means the clip or its audio URL was absent, so it is
                // reported as a Failure instead of a partial item.
                if (item == null) {
                    AmaliaResult.Failure(
                        IllegalArgumentException("Cannot parse result - essential data missing")
                    )
                } else {
                    AmaliaResult.Success(item)
                }
            }
        }
    }
}
