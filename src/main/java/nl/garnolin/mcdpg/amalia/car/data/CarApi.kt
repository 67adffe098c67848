package nl.garnolin.mcdpg.amalia.car.data

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.car.data.model.CarHome
import nl.garnolin.mcdpg.amalia.car.data.model.CarPodcast
import nl.garnolin.mcdpg.amalia.car.data.model.CarRadio
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The api responsible for handling car data retrieval.
 *
 * @property mcWorldHttpClient The HTTP client to make network requests.
 */
public class CarApi internal constructor(private val mcWorldHttpClient: AmaliaHttpClient) {

    /**
     * Get the car home page.
     *
     * @return [AmaliaResult] [CarHome] encapsulating all the car home page data.
     */
    public suspend fun getHome(): AmaliaResult<CarHome> {
        val client = mcWorldHttpClient
        return try {
            // The inner catch only translates the failure; the outer catch turns every Exception
            // but cancellation, translated or rethrown unchanged, into Failure, so no other
            // Exception leaves this method.
            val home = try {
                val response = client.ktorClient.request(client.baseUrl + BASE_PATH) {
                    method = HttpMethod.Get
                    contentType(ContentType.Application.Json)
                    // Built for its effect on this request builder; the instance is not kept.
                    AmaliaHttpClientBuilder(this)
                }
                // A body that cannot be converted to CarHome throws here and becomes
                // SerializationError below.
                response.body<CarHome>()
            } catch (e: Exception) {
                // Stack traces print only in debug installs; the mapping below runs either way.
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map I/O and deserialization failures to Amalia's network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            // Reached only when request and decoding both succeeded.
            AmaliaResult.Success(home)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    /**
     * Get the podcast episodes.
     *
     * @param podcastId The id of the podcast.
     * @return [AmaliaResult] [CarPodcast] encapsulating the podcast episodes data.
     * @see CarPodcast
     */
    public suspend fun getPodcastEpisodes(podcastId: String): AmaliaResult<CarPodcast> {
        val client = mcWorldHttpClient
        // podcastId goes into the path as given, so "42" yields "/v3/car/podcasts/42" after
        // baseUrl.
        val path = "$BASE_PATH/podcasts/$podcastId"
        return try {
            val podcast = try {
                val response = client.ktorClient.request(client.baseUrl + path) {
                    method = HttpMethod.Get
                    contentType(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this)
                }
                response.body<CarPodcast>()
            } catch (e: Exception) {
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map I/O and deserialization failures to Amalia's network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(podcast)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    /**
     * Get the radio station.
     *
     * @return [AmaliaResult] [CarRadio] encapsulating the radio station data.
     * @see CarRadio
     */
    public suspend fun getRadio(): AmaliaResult<CarRadio> {
        val client = mcWorldHttpClient
        return try {
            val radio = try {
                // Fixed at "/v1/car/radio", so it stays the same when VERSION changes.
                val response = client.ktorClient.request(client.baseUrl + "/v1/car/radio") {
                    method = HttpMethod.Get
                    contentType(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this)
                }
                response.body<CarRadio>()
            } catch (e: Exception) {
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map I/O and deserialization failures to Amalia's network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(radio)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    /**
     * Get the recent podcast episodes.
     *
     * @return [AmaliaResult] [CarPodcast] encapsulating the recent podcast episodes.
     * @see CarPodcast
     */
    public suspend fun getRecentEpisodes(): AmaliaResult<CarPodcast> {
        val client = mcWorldHttpClient
        return try {
            val podcast = try {
                // Resolves to "/v3/car/podcasts/recent_episodes", the same prefix
                // getPodcastEpisodes uses.
                val response = client.ktorClient.request(client.baseUrl + "$BASE_PATH/podcasts/recent_episodes") {
                    method = HttpMethod.Get
                    contentType(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this)
                }
                // Decodes into the same CarPodcast type as a single podcast's episodes.
                response.body<CarPodcast>()
            } catch (e: Exception) {
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map I/O and deserialization failures to Amalia's network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(podcast)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    companion object {
        /**
         * Changing VERSION moves every BASE_PATH request, giving "/v3/car" now; the radio path at
         * 147 does not use it.
         */
        private const val VERSION = "v3"
        private const val BASE_PATH = "/$VERSION/car"
    }
}
