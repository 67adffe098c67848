/*
 * Fetches recommendations for a news production over HTTP and returns either the decoded
 * NewsRecommendations or a Failure in an AmaliaResult. The request goes through the shared
 * AmaliaHttpClient, using its base URL, its Ktor client and its debug setting.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.model.NewsRecommendations
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class OverlayRecommendationApi internal constructor(private val mcWorldHttpClient: AmaliaHttpClient, private val deviceIdProvider: AmaliaDeviceIdProvider) {
    /**
     * Never throws an Exception subclass other than CancellationException; every other
     * caught Exception comes back as AmaliaResult.Failure.
     */
    suspend fun getNewsProductionsRecommendations(productionId: String, userId: String?): AmaliaResult<NewsRecommendations> {
        val path = "/v2/news/productions/$productionId/recommendations"
        return try {
            val response = mcWorldHttpClient.ktorClient.request(mcWorldHttpClient.baseUrl + path) {
                method = HttpMethod.Get
                contentType(ContentType.Application.Json)
                // The account header carries the optional userId, and the device header carries
                // the id from the injected provider on each call.
                AmaliaHttpClientBuilder(this).headers {
                    "x-mychannels-account-id" with userId
                    "x-mychannels-device-id" with deviceIdProvider.deviceId
                }
            }
            AmaliaResult.Success(response.body<NewsRecommendations>())
        } catch (cancellation: CancellationException) {
            // Rethrown so that coroutine cancellation keeps spreading instead of being reported as
            // a Failure by the generic catch below.
            throw cancellation
        } catch (throwable: Exception) {
            // Stack traces are printed only when the client was installed with debug on; otherwise
            // the error only reaches the caller.
            if (mcWorldHttpClient.installSettings.debug) {
                throwable.printStackTrace()
            }

            // IOException becomes NetworkError and ContentConvertException becomes
            // SerializationError; any other exception is passed on unchanged.
            AmaliaResult.Failure(
                when (throwable) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> throwable
                }
            )
        }
    }
}
