/*
 * Creates ktor HttpClients on the OkHttp engine. Each client uses an OkHttpClient from
 * OkHttpClientBuilderFactory.buildDefault, adjusted by the caller's builder block, and content
 * negotiation set by a second block. A response validator turns error statuses into
 * AmaliaNetworkException.HttpError. Both blocks default to empty, so createClient() with no
 * arguments gives the default setup.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.statement.bodyAsText
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import okhttp3.OkHttpClient

class AmaliaKtorClientFactory(
    private val okHttpClientFactory: OkHttpClientBuilderFactory,
) {
    fun createClient(
        okHttpClientBuilderConfiguration: OkHttpClient.Builder.() -> Unit = {},
        contentNegotiationConfiguration: ContentNegotiation.Config.() -> Unit = {},
    ): HttpClient {
        return HttpClient(OkHttp) {
            install(ContentNegotiation) {
                contentNegotiationConfiguration()
            }
            engine {
                preconfigured = okHttpClientFactory.buildDefault(okHttpClientBuilderConfiguration)
            }
            HttpResponseValidator {
                // Any 4xx or 5xx response becomes an HttpError carrying the response body
                validateResponse { response ->
                    val status = response.status.value
                    // Statuses below 400 pass untouched; for example, 204 or 302 return here,
                    // while 404 or 503 go on to have their body read and thrown.
                    if (status < CLIENT_REQUEST_ERROR_CODE) return@validateResponse
                    val body = response.bodyAsText()
                    throw AmaliaNetworkException.HttpError(status, body)
                }
            }
        }
    }

    companion object {
        private const val CLIENT_REQUEST_ERROR_CODE = 400
    }
}
