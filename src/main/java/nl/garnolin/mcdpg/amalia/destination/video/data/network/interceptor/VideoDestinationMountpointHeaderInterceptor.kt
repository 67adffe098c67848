/*
 * OkHttp interceptor that adds a mountpoint header, valued from the data module, to every outgoing
 * request and then passes the rebuilt request down the chain.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.network.interceptor

import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataModule
import okhttp3.Interceptor

public class VideoDestinationMountpointHeaderInterceptor(
    videoDestinationDataModule: AmaliaDestinationVideoDataModule,
) : Interceptor {
    /**
     * Read once, when the interceptor is built, so every request carries this same value even if
     * the module's mountpoint later changes.
     */
    private val mountpoint = videoDestinationDataModule.mountpoint

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request =
            chain.request()
                .let { oldRequest ->
                    val newUrl = oldRequest.url.newBuilder().build()
                    // Headers.Builder.add appends rather than replaces, so a request that already
                    // carries this header ends up with two values for it.
                    val newHeaders =
                        oldRequest.headers.newBuilder()
                            .add(
                                name = HEADER_MOUNTPOINT,
                                value = mountpoint,
                            )
                            .build()

                    oldRequest.newBuilder()
                        .url(url = newUrl)
                        .headers(headers = newHeaders)
                        .build()
                }

        return chain.proceed(request)
    }

    private companion object {
        const val HEADER_MOUNTPOINT = "x-mychannels-mountpoint"
    }
}
