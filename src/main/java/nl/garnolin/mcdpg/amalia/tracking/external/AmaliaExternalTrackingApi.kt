/*
 * Sends a GET request to the client's base URL joined with a path and reports the outcome as an
 * AmaliaResult. Ordinary failures become a Failure instead of being thrown.
 */
package nl.garnolin.mcdpg.amalia.tracking.external

import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaExternalTrackingApi(private val amaliaHttpClient: AmaliaHttpClient) {
    suspend fun track(path: String): AmaliaResult<Unit> =
        try {
            val response = amaliaHttpClient.ktorClient.request {
                // The path is appended directly with no separator, so it must carry any needed
                // slash or be a full URL.
                url("${amaliaHttpClient.baseUrl}$path")
                method = HttpMethod.Get
                accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(this)
            }
            // Reading the body as Unit means a conversion problem surfaces as
            // ContentConvertException, which is handled below.
            AmaliaResult.Success(response.body<Unit>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (amaliaHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            // IOException maps to NetworkError and ContentConvertException to SerializationError.
            // Any other exception is returned as it is.
            val error = when (e) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> e
            }
            AmaliaResult.Failure(error)
        }
}
