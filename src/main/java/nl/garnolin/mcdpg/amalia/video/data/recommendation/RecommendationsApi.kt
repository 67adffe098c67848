/*
 * Fetches embed recommendations over HTTP and wraps the outcome in an AmaliaResult.
 * getEmbedRecommendations builds a GET request against the client's baseUrl, adds account and
 * device headers, executes it and deserializes the JSON body into Recommendations. IO and
 * conversion failures are mapped to AmaliaNetworkException cases. The outer handler turns every
 * other exception except cancellation into a Failure.
 */
package nl.garnolin.mcdpg.amalia.video.data.recommendation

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
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class RecommendationsApi(
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val mcWorldHttpClient: AmaliaHttpClient,
) {
    suspend fun getEmbedRecommendations(
        embedType: String,
        mcId: String,
        userId: String? = null,
    ): AmaliaResult<Recommendations> {
        val client = mcWorldHttpClient
        // embedType and mcId go into the path as given, so embedType "video" with mcId "abc"
        // yields /v1/embed/video/abc/recommendations plus the fixed recommender parameter.
        val resource = "/v1/embed/$embedType/$mcId/recommendations?recommender=avidci"
        return try {
            val recommendations =
                try {
                    val ktorClient = client.ktorClient
                    val builder = HttpRequestBuilder()
                    builder.url(client.baseUrl + resource)
                    builder.method = HttpMethod.Get
                    builder.accept(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(builder).headers {
                        "x-mychannels-account-id" with userId
                        "x-mychannels-device-id" with deviceIdProvider.deviceId
                    }
                    HttpStatement(builder, ktorClient).execute().body<Recommendations>()
                } catch (e: Exception) {
                    // Stack traces print only in debug mode; the exception is still rethrown
                    // either way.
                    if (client.installSettings.debug) {
                        e.printStackTrace()
                    }
                    // Map transport and parsing failures to the network exception types
                    throw when (e) {
                        is IOException -> AmaliaNetworkException.NetworkError
                        is ContentConvertException -> AmaliaNetworkException.SerializationError
                        else -> e
                    }
                }
            AmaliaResult.Success(recommendations)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }
}
