/*
 * Fetches single games over HTTP with Ktor and posts game events, returning each outcome as an
 * AmaliaResult instead of throwing. Every call joins the client's baseUrl with a path that starts
 * with the version prefix, hands the request builder to AmaliaHttpClientBuilder, then decodes the
 * response body. Coroutine cancellation is rethrown, while any other exception is printed when
 * debug is on and converted by mapException into a Failure. The two getters then unwrap their
 * response wrappers into one GameDto.
 */
package nl.garnolin.mcdpg.amalia.game.data.network

import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameEventDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameResultDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GamesResultDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * API client for game related resources.
 *
 * @property amaliaHttpClient The http client.
 */
internal class LegacyGameApi(
    private val amaliaHttpClient: AmaliaHttpClient
) {

    /**
     * Gets a game by it's ID.
     *
     * @param id The ID of the game.
     */
    suspend fun getGame(id: String): AmaliaResult<GameDto> {
        val client = amaliaHttpClient
        // With id "42" the request goes to baseUrl followed by "/v1/games/42".
        val path = "/$version/games/$id"
        val result: AmaliaResult<GameResultDto> = try {
            val response = client.ktorClient.request(client.baseUrl + path) {
                method = HttpMethod.Get
                accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(this)
            }
            AmaliaResult.Success(response.body<GameResultDto>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The stack trace is printed only in debug mode; the Failure is returned either way.
            if (client.installSettings.debug) {
                e.printStackTrace()
            }
            AmaliaResult.Failure(mapException(e))
        }
        // Success is unwrapped to its inner game, while a Failure is passed on unchanged.
        return when (result) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.game)
            is AmaliaResult.Failure -> result
        }
    }

    /**
     * Gets the latest game by a genre id.
     */
    suspend fun getLatestGame(id: String): AmaliaResult<GameDto> {
        val client = amaliaHttpClient
        val path = "/$version/genres/$id/games"
        val result: AmaliaResult<GamesResultDto> = try {
            val response = client.ktorClient.request(client.baseUrl + path) {
                method = HttpMethod.Get
                accept(ContentType.Application.Json)
                // The limit of 1 asks for a single game, and the code below takes the first entry
                // of the list.
                AmaliaHttpClientBuilder(this).urlParameters {
                    limitKey with 1
                }
            }
            AmaliaResult.Success(response.body<GamesResultDto>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (client.installSettings.debug) {
                e.printStackTrace()
            }
            AmaliaResult.Failure(mapException(e))
        }
        // An empty games list makes first() throw NoSuchElementException, which is returned as a
        // Failure.
        return when (result) {
            is AmaliaResult.Success -> try {
                AmaliaResult.Success(result.value.games.first())
            } catch (e: NoSuchElementException) {
                // This exception is returned as is, not passed through mapException.
                AmaliaResult.Failure(e)
            }
            is AmaliaResult.Failure -> result
        }
    }

    /**
     * Posts a [GameEventDto].
     */
    suspend fun postGameEvent(dto: GameEventDto): AmaliaResult<Unit> {
        val client = amaliaHttpClient
        return try {
            val response = client.ktorClient.request(client.baseUrl + "/$version/game_events") {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                // The dto is sent as the request body, declared as JSON just above.
                setBody(dto)
                AmaliaHttpClientBuilder(this)
            }
            // The response content is discarded; Success only means that sending and reading
            // raised no exception.
            AmaliaResult.Success(response.body<Unit>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (client.installSettings.debug) {
                e.printStackTrace()
            }
            AmaliaResult.Failure(mapException(e))
        }
    }

    // Maps low level failures to the matching network exception.
    private fun mapException(e: Exception): Exception = when (e) {
        is IOException -> AmaliaNetworkException.NetworkError
        is ContentConvertException -> AmaliaNetworkException.SerializationError
        else -> e
    }

    internal companion object {
        private const val limitKey = "limit"
        /**
         * The "v1" prefix is shared by all three request paths, so changing it moves every
         * endpoint.
         */
        private const val version = "v1"
    }
}
