package nl.garnolin.mcdpg.amalia.common.data.config

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * API for the Amalia config.
 */
internal class AmaliaConfigApi(
    private val mcWorldHttpClient: AmaliaHttpClient,
) {

    /**
     * Get a config.
     */
    suspend fun getConfig(): AmaliaResult<AmaliaConfig> = try {
        // The inner try only translates errors. The outer catch turns every exception but
        // cancellation, translated or not, into a Failure, so callers receive a result instead of an exception.
        val config: AmaliaConfig = try {
            mcWorldHttpClient.ktorClient.request(mcWorldHttpClient.baseUrl + "/v1/amalia/config") {
                method = HttpMethod.Get
                contentType(ContentType.Application.Json)
                AmaliaHttpClientBuilder(this)
            }.body()
        } catch (e: Exception) {
            // Stack traces are printed only when the install settings enable debug. The exception
            // is mapped either way.
            if (mcWorldHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            // Map transport and parsing failures to Amalia network errors
            throw when (e) {
                is IOException -> AmaliaNetworkException.NetworkError
                is ContentConvertException -> AmaliaNetworkException.SerializationError
                else -> e
            }
        }
        AmaliaResult.Success(config)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AmaliaResult.Failure(e)
    }

}
