package nl.garnolin.mcdpg.amalia.network.client

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * Builder for creating OkHttp instances,
 * which includes all default settings.
 *
 * Can be supplied with custom OkHttp wrapping.
 *
 * @param sdkSettings the Amalia SDK settings
 * @param networkSettings the network-related setting, such as the list of network interceptors
 */
class OkHttpClientBuilderFactory internal constructor(
    private val sdkSettings: AmaliaSdkSettings,
    private val networkSettings: AmaliaNetworkSettings,
) {
    /**
     * Builds an OkHttpClient instance, with an optional configure function.
     *
     * The builder by default has the following configuration applied:
     * - Set network interceptors
     * - Set connect and read timeout
     * - Set logging interceptor if debugging is enabled
     *
     * Callers can apply configuration on top of these existing settings.
     */
    fun buildDefault(configure: OkHttpClient.Builder.() -> Unit = {}): OkHttpClient {
        // Caller configuration runs after the default timeouts, so it can override them, and
        // before logging, so the logging interceptor is added last and records requests as changed
        // by every earlier interceptor.
        return OkHttpClient
            .Builder()
            .applyNetworkInterceptors()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .also(configure)
            .applyLoggingInterceptor()
            .build()
    }

    private fun OkHttpClient.Builder.applyNetworkInterceptors(): OkHttpClient.Builder {
        // Added in list order, ahead of any interceptors the caller's configuration adds.
        networkSettings.networkInterceptors.forEach(::addInterceptor)

        return this
    }

    private fun OkHttpClient.Builder.applyLoggingInterceptor(): OkHttpClient.Builder {
        if (sdkSettings.debug) {
            val loggingInterceptor =
                HttpLoggingInterceptor().apply {
                    // BODY logs headers plus full request and response bodies.
                    level = HttpLoggingInterceptor.Level.BODY
                }

            addInterceptor(loggingInterceptor)
        }

        return this
    }

    private companion object {
        private const val CONNECT_TIMEOUT_SECONDS = 120L

        private const val READ_TIMEOUT_SECONDS = 120L
    }
}
