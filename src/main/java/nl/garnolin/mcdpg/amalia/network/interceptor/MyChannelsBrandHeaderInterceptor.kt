package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the brand the SDK was installed for to every request sent to the MyChannels backends.
 */
class MyChannelsBrandHeaderInterceptor(
    private val sdkSettings: AmaliaSdkSettings,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(HEADER_BRAND, sdkSettings.brand)
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val HEADER_BRAND = "X-MyChannels-Brand"
    }
}
