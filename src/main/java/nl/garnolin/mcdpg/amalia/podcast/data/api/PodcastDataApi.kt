/*
 * Fetches podcast episodes and playlists from the podcast backend and returns each outcome as an
 * AmaliaResult. Both public calls build a path under the shared prefix and pass it to fetch, which
 * prepends the client's base url, sends the request and decodes the body into the type named at
 * the call site. Errors go through handleError before being wrapped as a Failure.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.api

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.serialization.ContentConvertException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastPlaylistDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import java.io.IOException

internal class PodcastDataApi(
    private val mcWorldHttpClient: AmaliaHttpClient
) {
    private companion object {
        /**
         * Prefix for both requests: playlist id "abc" gives "/v3/podcast/abc", while episodes sit
         * under "/v3/podcast/podcast_episodes/".
         */
        const val base = "/v3/podcast"
    }

    /**
     * Any Exception but cancellation thrown by the request or by decoding is returned as a Failure,
     * never thrown.
     * handleError maps its type first.
     */
    suspend fun getMyChannelsPodcastEpisode(podcastEpisodeId: String): AmaliaResult<MyChannelsPodcastEpisode> = try {
        val response: MyChannelsPodcastEpisode = fetch("$base/podcast_episodes/$podcastEpisodeId")
        AmaliaResult.Success(response)
    } catch (e: CancellationException) {
        // This clause must come first, because CancellationException is itself an Exception and
        // the next clause would otherwise turn cancellation into a Failure.
        throw e
    } catch (e: Exception) {
        AmaliaResult.Failure(e.handleError())
    }

    suspend fun getPlaylist(playlistId: String): AmaliaResult<PodcastPlaylistDto> = try {
        val response: PodcastPlaylistDto = fetch("$base/$playlistId")
        AmaliaResult.Success(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AmaliaResult.Failure(e.handleError())
    }

    // Performs a JSON GET request against the base url of the client and decodes the body
    private suspend inline fun <reified T : Any> fetch(path: String): T {
        val client = mcWorldHttpClient.ktorClient
        val url = "${mcWorldHttpClient.baseUrl}$path"
        val builder = HttpRequestBuilder().apply {
            url(url)
            method = HttpMethod.Get
            accept(ContentType.Application.Json)
            AmaliaHttpClientBuilder(this)
        }
        // T is reified, which is why fetch is inline, so body<T>() knows the target type at
        // runtime.
        return HttpStatement(builder, client).execute().body<T>()
    }

    private fun Exception.handleError(): Exception {
        if (mcWorldHttpClient.installSettings.debug) {
            this.printStackTrace()
        }
        // IOException and ContentConvertException become the two AmaliaNetworkException values,
        // and any other exception is returned unchanged.
        return when (this) {
            is IOException -> AmaliaNetworkException.NetworkError
            is ContentConvertException -> AmaliaNetworkException.SerializationError
            else -> this
        }
    }
}
