/*
 * Fetches podcast destination content from the v4 podcast API through the shared Ktor client: the
 * featured home component, a podcast's first episode page, and further pages of episode tiles.
 * Each method joins the client's base URL with a path under BASE_PATH, sends a GET with a JSON
 * content type and paging query parameters, then decodes the body. The inner catch prints the
 * stack trace in debug mode and turns IOException and ContentConvertException into
 * AmaliaNetworkException values. The outer catch wraps any remaining exception in
 * AmaliaResult.Failure, except CancellationException, which is rethrown.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class PodcastDestinationApi(private val amaliaHttpClient: AmaliaHttpClient) {
    companion object {
        private const val VERSION = "v4"
        /**
         * BASE_PATH resolves to "/v4/podcast", so the home endpoint becomes
         * "/v4/podcast/featured".
         */
        private const val BASE_PATH = "/$VERSION/podcast"
        private const val QUERY_PARAM_OFFSET = "offset"
        private const val QUERY_PARAM_PAGE_SIZE = "pageSize"

        private fun getPodcastHomeEndpoint(): String {
            return "$BASE_PATH/featured"
        }

        private fun getMoreEpisodesEndpoint(podcastId: String): String {
            // For podcastId "abc" this yields "/v4/podcast/podcasts/abc/next"; the id goes into
            // the path string exactly as given.
            return "$BASE_PATH/podcasts/$podcastId/next"
        }

        private fun getPodcastEpisodesEndpoint(podcastId: String): String {
            return "$BASE_PATH/podcasts/$podcastId"
        }
    }

    suspend fun getHome(): AmaliaResult<Component> {
        val client = amaliaHttpClient
        val endpoint = getPodcastHomeEndpoint()
        return try {
            val component = try {
                client.ktorClient.request {
                    url(client.baseUrl + endpoint)
                    method = HttpMethod.Get
                    contentType(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this)
                }.body<Component>()
            } catch (e: Exception) {
                // Stack traces print only when the client was installed with debug on; the
                // exception is rethrown either way.
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map low-level failures onto Amalia network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(component)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Both the mapped network errors and any other exception from the request or decoding
            // end up here as a Failure value.
            AmaliaResult.Failure(e)
        }
    }

    /**
     * Passes pageSize and itemsOffset to the builder under the keys pageSize and offset. For
     * example, pageSize 15 with itemsOffset 30 sends both numbers, and the caller is responsible
     * for advancing the offset.
     */
    suspend fun getMoreEpisodes(
        podcastId: String,
        itemsOffset: Int,
        pageSize: Int
    ): AmaliaResult<List<TileComponent>> {
        val client = amaliaHttpClient
        val endpoint = getMoreEpisodesEndpoint(podcastId)
        return try {
            val episodes = try {
                client.ktorClient.request {
                    url(client.baseUrl + endpoint)
                    method = HttpMethod.Get
                    contentType(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).urlParameters {
                        QUERY_PARAM_PAGE_SIZE with pageSize
                        QUERY_PARAM_OFFSET with itemsOffset
                    }
                }.body<List<TileComponent>>()
            } catch (e: Exception) {
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map low-level failures onto Amalia network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            // The body decodes as a bare list of TileComponent, while the other two calls each
            // decode a single Component.
            AmaliaResult.Success(episodes)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    /**
     * Unlike getMoreEpisodes, it sends only the page size and no offset, and it returns the
     * episodes wrapped in one Component.
     */
    suspend fun getPodcastEpisodes(
        podcastId: String,
        pageSize: Int
    ): AmaliaResult<Component> {
        val client = amaliaHttpClient
        val endpoint = getPodcastEpisodesEndpoint(podcastId)
        return try {
            val component = try {
                client.ktorClient.request {
                    url(client.baseUrl + endpoint)
                    method = HttpMethod.Get
                    contentType(ContentType.Application.Json)
                    AmaliaHttpClientBuilder(this).urlParameters {
                        QUERY_PARAM_PAGE_SIZE with pageSize
                    }
                }.body<Component>()
            } catch (e: Exception) {
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map low-level failures onto Amalia network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(component)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }
}
