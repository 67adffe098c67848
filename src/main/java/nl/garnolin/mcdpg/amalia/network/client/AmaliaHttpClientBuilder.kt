/*
 * Exposes a request's URL parameters and headers through two scoped DSL blocks. Both wrappers are
 * made once, over the request builder's own parameters and headers objects.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.request.HttpRequestBuilder

class AmaliaHttpClientBuilder(
    httpRequestBuilder: HttpRequestBuilder
) {
    private val parametersBuilder = AmaliaUrlParametersBuilder(httpRequestBuilder.url.parameters)

    private val headersBuilder = AmaliaHeadersBuilder(httpRequestBuilder.headers)

    fun headers(block: AmaliaHeadersBuilder.() -> Unit) {
        headersBuilder.block()
    }

    fun urlParameters(block: AmaliaUrlParametersBuilder.() -> Unit) {
        parametersBuilder.block()
    }
}
