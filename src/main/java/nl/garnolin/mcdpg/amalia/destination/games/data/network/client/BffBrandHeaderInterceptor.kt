/*
 * An OkHttp interceptor that copies each outgoing request, appends the X-AmaliaBff-Brand header
 * and passes the copy down the chain. The header value is read from the environment provider on
 * every request.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.client

import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironmentProvider
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class BffBrandHeaderInterceptor(
    private val environmentProvider: BffEnvironmentProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        // Rebuilding the URL without changes gives an equal URL, so the request keeps its original
        // address.
        val url: HttpUrl = originalRequest.url.newBuilder().build()
        val headers: Headers = originalRequest.headers.newBuilder().apply {
            // This uses add rather than set, so if the request already carries this header, both
            // values are sent.
            add(HEADER_BRAND, environmentProvider.brand)
        }.build()

        val updatedRequest: Request = originalRequest.newBuilder()
            .url(url)
            .headers(headers)
            .build()

        return chain.proceed(updatedRequest)
    }

    companion object {
        private const val HEADER_BRAND: String = "X-AmaliaBff-Brand"
    }
}
