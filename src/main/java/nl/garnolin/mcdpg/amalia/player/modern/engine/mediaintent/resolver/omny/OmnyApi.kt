/*
 * Fetches one Omny Studio clip over HTTP and wraps the outcome in an AmaliaResult instead of
 * throwing. getPodcastClip builds a GET request from the client's base URL, the organisation and
 * the clip id, runs it on the wrapped Ktor client and decodes the body as a Clip. Failures are
 * mapped in two layers: the inner catch turns transport and parsing errors into SDK network
 * exceptions, and the outer catch turns any remaining error into a Failure while letting coroutine
 * cancellation through.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver.omny

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public data class OmnyApi(
    private val omnyHttpClient: AmaliaHttpClient,
    private val sdkSettings: AmaliaSdkSettings,
) {
    public suspend fun getPodcastClip(
        clipId: String,
        organisationId: String = sdkSettings.omnyStudioOrganisation,
    ): AmaliaResult<Clip> {
        val client = omnyHttpClient
        // For organisation "org" and clip "42" this yields "/org/clips/42", which is appended to
        // baseUrl with no separator added.
        val path = "/$organisationId/clips/$clipId"
        return try {
            val clip = try {
                val ktorClient = client.ktorClient
                val builder = HttpRequestBuilder()
                builder.url(client.baseUrl + path)
                builder.method = HttpMethod.Get
                builder.contentType(ContentType.Application.Json)
                AmaliaHttpClientBuilder(builder)
                val response = HttpStatement(builder, ktorClient).execute()
                response.call.bodyNullable(typeInfo<Clip>()) as Clip
            } catch (e: Exception) {
                if (client.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map transport and parsing failures to the SDK's own network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(clip)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine still stops it, rather than being
            // reported as a Failure.
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }
}
