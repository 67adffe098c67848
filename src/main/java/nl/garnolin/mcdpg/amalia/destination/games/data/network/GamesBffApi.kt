/*
 * Wraps the games BFF's GET endpoints in suspend functions that return an AmaliaResult instead of
 * throwing. The endpoints are grouped into two inner classes, Destination and Publication, which
 * both read the enclosing GamesBffApi's bffHttpClient, so each group is created from an instance
 * of it. Every method follows the same path. It builds a URL from amaliaClient.baseUrl and a path
 * under the companion's constants, sends a JSON GET through the Ktor client and decodes the body
 * as an AmaliaBffResponse of its DTO. It then wraps that in Success or Failure and passes it to
 * toRequiredResult, which yields an AmaliaResult of the DTO itself.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameBundleDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameFeaturedDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePlaylistsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.RecentlyPlayedOptionsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.ShortBundlesDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Groups the games BFF endpoints. Any Exception raised while requesting or decoding comes back as
 * AmaliaResult.Failure. Only cancellation and Throwables that are not Exceptions reach the caller.
 */
class GamesBffApi(
    private val bffHttpClient: BffHttpClient,
) {
    /**
     * Holds the endpoints under DESTINATION_BASE_PATH. As an inner class it is created through an
     * outer instance, as in api.Destination(), and uses that instance's client.
     */
    inner class Destination {
        /**
         * Requests baseUrl + "/api/games/v1/destination/home/playlists". The methods below repeat
         * this body with only the path and the DTO type changed, so a change to error handling has
         * to be made in each of them.
         */
        suspend fun getPlaylists(): AmaliaResult<GamePlaylistsDto> {
            val client = bffHttpClient
            val amaliaClient = client.amaliaClient
            // Two nested try blocks. The inner one logs and translates the exception. The outer
            // one turns whatever is thrown but cancellation, translated or not, into a Failure so
            // it is returned rather than thrown.
            val result: AmaliaResult<AmaliaBffResponse<GamePlaylistsDto>> = try {
                val response = try {
                    // The lambda configures the Ktor request, and body() decodes the response to
                    // the reified generic type, so any decoding failure is raised here and caught
                    // by the catch below.
                    amaliaClient.ktorClient.request(amaliaClient.baseUrl + "$DESTINATION_BASE_PATH/home/playlists") {
                        method = HttpMethod.Get
                        contentType(ContentType.Application.Json)
                        // Runs last in the request block, after the GET method and the JSON
                        // content type are already set on the builder it receives.
                        AmaliaHttpClientBuilder(this)
                    }.body<AmaliaBffResponse<GamePlaylistsDto>>()
                } catch (e: Exception) {
                    // Runs for every caught Exception, including a CancellationException. That
                    // type is an IllegalStateException, so it passes through this catch and the
                    // else branch before the outer catch rethrows it. Stack traces print only when
                    // the install settings enable debug.
                    if (amaliaClient.installSettings.debug) {
                        e.printStackTrace()
                    }
                    // Map transport and parsing failures to the network exception types
                    throw when (e) {
                        is IOException -> AmaliaNetworkException.NetworkError
                        is ContentConvertException -> AmaliaNetworkException.SerializationError
                        else -> e
                    }
                }
                // Reached only when both the request and the decoding succeeded, and the decoded
                // envelope is wrapped unchanged.
                AmaliaResult.Success(response)
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation propagates. It must stay before catch
                // (e: Exception), because the first matching catch wins and that one would turn
                // cancellation into a Failure.
                throw e
            } catch (e: Exception) {
                // Receives either a translated AmaliaNetworkException or the original exception
                // passed on by the else branch.
                AmaliaResult.Failure(e)
            }
            // toRequiredResult turns AmaliaResult<AmaliaBffResponse<T>> into AmaliaResult<T>.
            // Failures from this method reach it too, so its handling decides what the caller
            // finally sees.
            return client.toRequiredResult(result)
        }

        /**
         * Same steps as getPlaylists against "/api/games/v1/destination/home/featured", decoding
         * GameFeaturedDto.
         */
        suspend fun getFeatured(): AmaliaResult<GameFeaturedDto> {
            val client = bffHttpClient
            val amaliaClient = client.amaliaClient
            val result: AmaliaResult<AmaliaBffResponse<GameFeaturedDto>> = try {
                val response = try {
                    amaliaClient.ktorClient.request(amaliaClient.baseUrl + "$DESTINATION_BASE_PATH/home/featured") {
                        method = HttpMethod.Get
                        contentType(ContentType.Application.Json)
                        AmaliaHttpClientBuilder(this)
                    }.body<AmaliaBffResponse<GameFeaturedDto>>()
                } catch (e: Exception) {
                    if (amaliaClient.installSettings.debug) {
                        e.printStackTrace()
                    }
                    throw when (e) {
                        is IOException -> AmaliaNetworkException.NetworkError
                        is ContentConvertException -> AmaliaNetworkException.SerializationError
                        else -> e
                    }
                }
                AmaliaResult.Success(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
            return client.toRequiredResult(result)
        }

        suspend fun getBundle(bundleId: String): AmaliaResult<GameBundleDto> {
            val client = bffHttpClient
            // bundleId is inserted into the path as given, so getBundle("abc") requests baseUrl +
            // "/api/games/v1/destination/home/bundles/abc".
            val path = "$DESTINATION_BASE_PATH/home/bundles/$bundleId"
            val amaliaClient = client.amaliaClient
            val result: AmaliaResult<AmaliaBffResponse<GameBundleDto>> = try {
                val response = try {
                    amaliaClient.ktorClient.request(amaliaClient.baseUrl + path) {
                        method = HttpMethod.Get
                        contentType(ContentType.Application.Json)
                        AmaliaHttpClientBuilder(this)
                    }.body<AmaliaBffResponse<GameBundleDto>>()
                } catch (e: Exception) {
                    if (amaliaClient.installSettings.debug) {
                        e.printStackTrace()
                    }
                    throw when (e) {
                        is IOException -> AmaliaNetworkException.NetworkError
                        is ContentConvertException -> AmaliaNetworkException.SerializationError
                        else -> e
                    }
                }
                AmaliaResult.Success(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
            return client.toRequiredResult(result)
        }

        suspend fun getDetails(detailId: String): AmaliaResult<GameDetailsDto> {
            val client = bffHttpClient
            // Details sit directly under the destination path, not under /home, so detailId "42"
            // gives "/api/games/v1/destination/details/42".
            val path = "$DESTINATION_BASE_PATH/details/$detailId"
            val amaliaClient = client.amaliaClient
            val result: AmaliaResult<AmaliaBffResponse<GameDetailsDto>> = try {
                val response = try {
                    amaliaClient.ktorClient.request(amaliaClient.baseUrl + path) {
                        method = HttpMethod.Get
                        contentType(ContentType.Application.Json)
                        AmaliaHttpClientBuilder(this)
                    }.body<AmaliaBffResponse<GameDetailsDto>>()
                } catch (e: Exception) {
                    if (amaliaClient.installSettings.debug) {
                        e.printStackTrace()
                    }
                    throw when (e) {
                        is IOException -> AmaliaNetworkException.NetworkError
                        is ContentConvertException -> AmaliaNetworkException.SerializationError
                        else -> e
                    }
                }
                AmaliaResult.Success(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
            return client.toRequiredResult(result)
        }

        /**
         * Same pattern with two segments after home, giving
         * "/api/games/v1/destination/home/recentlyplayed/options" and decoding
         * RecentlyPlayedOptionsDto.
         */
        suspend fun getRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptionsDto> {
            val client = bffHttpClient
            val amaliaClient = client.amaliaClient
            val result: AmaliaResult<AmaliaBffResponse<RecentlyPlayedOptionsDto>> = try {
                val response = try {
                    amaliaClient.ktorClient.request(amaliaClient.baseUrl + "$DESTINATION_BASE_PATH/home/recentlyplayed/options") {
                        method = HttpMethod.Get
                        contentType(ContentType.Application.Json)
                        AmaliaHttpClientBuilder(this)
                    }.body<AmaliaBffResponse<RecentlyPlayedOptionsDto>>()
                } catch (e: Exception) {
                    if (amaliaClient.installSettings.debug) {
                        e.printStackTrace()
                    }
                    throw when (e) {
                        is IOException -> AmaliaNetworkException.NetworkError
                        is ContentConvertException -> AmaliaNetworkException.SerializationError
                        else -> e
                    }
                }
                AmaliaResult.Success(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
            return client.toRequiredResult(result)
        }

        /**
         * Same pattern against "/api/games/v1/destination/home/short-bundles", decoding
         * ShortBundlesDto.
         */
        suspend fun getShortBundles(): AmaliaResult<ShortBundlesDto> {
            val client = bffHttpClient
            val amaliaClient = client.amaliaClient
            val result: AmaliaResult<AmaliaBffResponse<ShortBundlesDto>> = try {
                val response = try {
                    amaliaClient.ktorClient.request(amaliaClient.baseUrl + "$DESTINATION_BASE_PATH/home/short-bundles") {
                        method = HttpMethod.Get
                        contentType(ContentType.Application.Json)
                        AmaliaHttpClientBuilder(this)
                    }.body<AmaliaBffResponse<ShortBundlesDto>>()
                } catch (e: Exception) {
                    if (amaliaClient.installSettings.debug) {
                        e.printStackTrace()
                    }
                    throw when (e) {
                        is IOException -> AmaliaNetworkException.NetworkError
                        is ContentConvertException -> AmaliaNetworkException.SerializationError
                        else -> e
                    }
                }
                AmaliaResult.Success(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
            return client.toRequiredResult(result)
        }
    }

    /**
     * Holds the single publication endpoint. Like Destination, it is an inner class that shares
     * the outer client and the same request and error steps.
     */
    inner class Publication {
        suspend fun getPublication(publicationId: String): AmaliaResult<GamePublicationDto> {
            val client = bffHttpClient
            // Uses PUBLICATION_BASE_PATH rather than the destination path, so publicationId "p1"
            // gives "/api/games/v1/publication/p1".
            val path = "$PUBLICATION_BASE_PATH/$publicationId"
            val amaliaClient = client.amaliaClient
            val result: AmaliaResult<AmaliaBffResponse<GamePublicationDto>> = try {
                val response = try {
                    amaliaClient.ktorClient.request(amaliaClient.baseUrl + path) {
                        method = HttpMethod.Get
                        contentType(ContentType.Application.Json)
                        AmaliaHttpClientBuilder(this)
                    }.body<AmaliaBffResponse<GamePublicationDto>>()
                } catch (e: Exception) {
                    if (amaliaClient.installSettings.debug) {
                        e.printStackTrace()
                    }
                    throw when (e) {
                        is IOException -> AmaliaNetworkException.NetworkError
                        is ContentConvertException -> AmaliaNetworkException.SerializationError
                        else -> e
                    }
                }
                AmaliaResult.Success(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
            // As in every method here, a Failure built above is handed to toRequiredResult instead
            // of being returned directly.
            return client.toRequiredResult(result)
        }
    }

    /**
     * All paths are built from VERSION, so changing it moves every endpoint at once. For example,
     * "v1" gives a BASE_PATH of "/api/games/v1".
     */
    companion object {
        private const val VERSION = "v1"
        /**
         * Every path begins with "/" and is joined to baseUrl by plain string concatenation, with
         * no separator added or removed.
         */
        private const val BASE_PATH = "/api/games/$VERSION"
        private const val DESTINATION_BASE_PATH = "$BASE_PATH/destination"
        private const val PUBLICATION_BASE_PATH = "$BASE_PATH/publication"
    }
}
