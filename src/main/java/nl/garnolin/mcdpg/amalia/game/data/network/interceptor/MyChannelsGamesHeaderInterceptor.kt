/*
 * Adds authentication and client identification headers to each request that passes through this
 * OkHttp interceptor, then forwards it down the chain. The basic-auth token comes from the module
 * and the device id from the provider, both read anew for every request.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.interceptor

import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class MyChannelsGamesHeaderInterceptor(
  private val module: AmaliaGameDataModule,
  private val legacyGameDeviceIdProvider: LegacyGameDeviceIdProvider,
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val originRequest = chain.request()
    val originHttpUrl = originRequest.url
    // Rebuilt without changes, so the forwarded URL matches the original.
    val url: HttpUrl =
      originHttpUrl.newBuilder().build()
    // Headers.Builder.add appends, so any headers the request already carries with these names are
    // kept alongside the new ones.
    val builder = originRequest.headers.newBuilder()
    builder.add("Authorization", "Basic ${module.gameApiToken}")
    builder.add("device-uuid", legacyGameDeviceIdProvider.deviceId)
    builder.add("app-platform", "android")
    builder.add("x-mychannels-app-version", "6.28.0")

    val headers: Headers = builder.build()
    val request: Request = originRequest.newBuilder().url(url).headers(headers).build()
    return chain.proceed(request)
  }
}
