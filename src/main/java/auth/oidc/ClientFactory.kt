/*
 * Builds Retrofit instances with Gson conversion. The OkHttp client's connect and read timeouts
 * share one millisecond value, 1000 by default, and every call creates a new client.
 */
package auth.oidc

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ClientFactory {
    fun createRetrofit(baseUrl: String, timeout: Long = 1000) = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(createHttpClient(timeout))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private fun createHttpClient(timeout: Long) = OkHttpClient.Builder()
        .readTimeout(timeout, TimeUnit.MILLISECONDS)
        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
        .build()
}
