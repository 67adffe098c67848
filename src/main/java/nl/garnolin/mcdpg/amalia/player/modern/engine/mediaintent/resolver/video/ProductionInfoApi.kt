/*
 * Fetches production info for an embed over HTTP and returns it wrapped in a result instead of
 * throwing. The playback options are converted into one query value, the URL is built from the
 * client's base URL plus an embed path, and the JSON body is deserialized into ProductionInfo.
 * Exceptions pass through two catches: the inner one maps IO and conversion errors to network
 * exceptions, and the outer one rethrows cancellation and wraps the rest as a failure.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver.video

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
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.common.playbackoptions.TufTufConverter
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class ProductionInfoApi(
    private val mcWorldHttpClient: AmaliaHttpClient
) {

    private object QueryParam {
        const val options = "options"
    }

    suspend fun getProductionInfo(
        embedType: String,
        mcId: String,
        options: PlaybackOptions
    ): AmaliaResult<ProductionInfo> {
        // This runs before the try, so neither catch covers it.
        val tufTuf = TufTufConverter.toTufTuf(options)

        val client = mcWorldHttpClient
        // For example, embedType "video" and mcId "123" give "/v1/embed/video/123", which is
        // appended to the base URL as is.
        val path = "/v1/embed/$embedType/$mcId"
        return try {
            // The inner try only translates exceptions; the outer one turns every Exception but
            // cancellation into a Failure, so callers get a result instead of a throw.
            val info = try {
                val ktorClient = client.ktorClient
                val builder = HttpRequestBuilder()
                builder.url(client.baseUrl + path)
                builder.method = HttpMethod.Get
                builder.accept(ContentType.Application.Json)
                // Attaches the converted options as the options query parameter on the same
                // builder before it is executed.
                AmaliaHttpClientBuilder(builder).urlParameters {
                    QueryParam.options with tufTuf
                }
                // A body that cannot be converted surfaces as a conversion exception, which the
                // catch below maps.
                HttpStatement(builder, ktorClient).execute().body<ProductionInfo>()
            } catch (e: Exception) {
                // Stack traces are printed only in debug installs. The exception is rethrown
                // either way.
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map transport and parsing failures to the library's own network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(info)
        } catch (e: CancellationException) {
            // This keeps coroutine cancellation propagating instead of reporting it as a failed
            // lookup, so this catch must stay before the general Exception one.
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }
}
