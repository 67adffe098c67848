package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkSettings
import okhttp3.Interceptor

/**
 * Creates the interceptor that puts the ad-targeting API key of the ads environment on each request.
 */
class TargetApiKeyInterceptorFactory(
    private val networkSettings: AmaliaNetworkSettings,
) {
    fun create(): Interceptor {
        val apiKey = networkSettings.adsEnvironment.targetApiKey
        return Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header(HEADER_API_KEY, apiKey)
                    .build(),
            )
        }
    }

    private companion object {
        const val HEADER_API_KEY = "x-api-key"
    }
}
