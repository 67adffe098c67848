/*
 * Fetches one clip with an HTTP GET to the client's baseUrl plus /api/v1/clips/ and the id, and
 * returns the decoded ArticleAudioDto inside an AmaliaResult. The id goes into the path as given,
 * so callers must encode it first, as the repository does.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.network

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.audio.article.data.network.model.ArticleAudioDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class ArticleAudioApi(
    private val amaliaHttpClient: AmaliaHttpClient
) {

    /**
     * Any Exception but cancellation, including those rethrown by the inner catch, is returned as
     * AmaliaResult.Failure instead of propagating.
     */
    public suspend fun fetchArticleAudioItem(id: String): AmaliaResult<ArticleAudioDto> =
        try {
            val client = amaliaHttpClient
            val path = "/api/v1/clips/$id"
            val dto = try {
                val ktorClient = client.ktorClient
                val request = HttpRequestBuilder().apply {
                    url(client.baseUrl + path)
                    method = HttpMethod.Get
                    accept(ContentType.Application.Json)
                    // AmaliaHttpClientBuilder receives this request builder only after the URL,
                    // method and Accept header are set.
                    AmaliaHttpClientBuilder(this)
                }
                // execute() sends the request and body() decodes the response; a
                // ContentConvertException raised while decoding is mapped below to
                // SerializationError.
                HttpStatement(request, ktorClient).execute().body<ArticleAudioDto>()
            } catch (e: Exception) {
                // Stack traces are printed only when debug is on, but the exception is rethrown in
                // every case.
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map low-level failures to the network module's own exception types
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(dto)
        } catch (e: CancellationException) {
            // Cancellation must propagate; without this, the generic catch below would swallow it
            // as a Failure.
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
}
