package nl.garnolin.mcdpg.amalia.media.favourites.network

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * API wrapper for tracking favourite events.
 */
class FavouritesApi(
    private val amaliaHttpClient: AmaliaHttpClient,
) {
    /**
     * Tracks a favourite action by sending a POST request to the API.
     *
     * @param dto The data transfer object containing the favourite event details.
     * @return An [AmaliaResult] indicating success (Unit) or failure with the (mapped) exception.
     */
    suspend fun trackFavourite(dto: FavouriteEventDto): AmaliaResult<Unit> {
        return try {
            val response = amaliaHttpClient.ktorClient.request(amaliaHttpClient.baseUrl + PATH) {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                setBody(dto)
                AmaliaHttpClientBuilder(this)
            }
            // Reading the body inside the try means a failed read is caught and mapped below
            // instead of reaching the caller.
            response.body<Unit>()
            AmaliaResult.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The stack trace is printed only in debug, and the error is returned either way.
            if (amaliaHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            // I/O failures become NetworkError and conversion failures become SerializationError.
            // Any other exception is returned unchanged, so every error ends as a Failure.
            val apiError = when (e) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> e
            }
            AmaliaResult.Failure(e = apiError)
        }
    }

    companion object {
        private const val PATH: String = "/v1/events"
    }
}
