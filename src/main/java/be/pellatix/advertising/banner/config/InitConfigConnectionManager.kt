/*
 * Fetches the init config from the ad server: builds a JSON request body from context and device
 * data, posts it to the environment's host for the platform, and decodes the reply into an
 * InitConfigModel. Response, request and serialization failures are logged and turned into null,
 * as is a null response body. Setting the content.server.url system property redirects the request
 * to another server while keeping the original path.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import advertising.config.AdServerEnvironment
import advertising.config.InitConfigRequestBuilder
import ads.banner.DeviceInfo2
import ads.banner.Logger2
import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException
import http.HttpClient2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * The timeout is only used to build the default HttpClient2; a supplied httpClient ignores it.
 */
class InitConfigConnectionManager(
    timeout: Long,
    private val httpClient: HttpClient2 = HttpClient2(timeout),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val device: DeviceInfo2 = DeviceInfo2(),
    private val jsonInstance: Json
    ) {

    private fun buildRequestBody(context: Context) =
        jsonInstance.encodeToString(InitConfigRequest.serializer(), initConfigRequestBuilder.create(context, device))

    /**
     * A null response returns null without any decoding attempt.
     */
    private fun parseConfig(result: String?) = result?.let { responseJson ->
        jsonInstance.decodeFromString(InitConfigModel.serializer(), responseJson)
    }

    suspend fun fetchConfig(
        context: Context,
        platform: Platform,
        environment: AdServerEnvironment
    ): InitConfigModel? = try {
        val result = httpClient.post(
            url = serverUrl(environment.host(platform)),
            body = buildRequestBody(context),
            mediaType = "application/json"
        )
        parseConfig(result)
    } catch (exception: ResponseException) {
        Logger2.warn("response exception: $exception", exception)
        null
    } catch (exception: RequestException) {
        Logger2.warn("request exception: $exception", exception)
        null
    } catch (serializationException: SerializationException) {
        Logger2.warn("Serialization exception: $serializationException", serializationException)
        null
    }

    companion object {
        private const val CONTENT_SERVER_URL = "content.server.url"

        /**
         * The given URL, or, when the system property `content.server.url` is set (the local
         * content server standing in for the backends), that server with the given URL's path.
         */
        private fun serverUrl(url: String): String {
            val server = System.getProperty(CONTENT_SERVER_URL) ?: return url
            // Trailing slashes are trimmed from the server so that joining it with the path does
            // not double them; since only the path is kept, a query string or fragment in the
            // original URL is dropped.
            return server.trimEnd('/') + java.net.URI(url).path
        }

        /**
         * Factory that keeps the default HTTP client, request builder and device info and only
         * sets the timeout and JSON instance.
         */
        fun create(timeout: Long, jsonInstance: Json): InitConfigConnectionManager {
            return InitConfigConnectionManager(
                timeout = timeout,
                jsonInstance = jsonInstance
            )
        }
    }
}
