/*
 * Builds three Retrofit service clients. Each is bound to its own base URL from the environment
 * provider, and all of them decode JSON through the shared AmaliaGson instance. Each Retrofit
 * instance and each service proxy is created lazily on first access and then reused. So the
 * environment provider and the client builder factory are not used until a service property is
 * read. The three clients differ only in the interceptors added to the default OkHttp builder.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.client

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptorFactory
import nl.garnolin.mcdpg.amalia.network.interceptor.XRayHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.util.xray.XRayTraceIdFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.AmaliaGson
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.McWorldApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.OmnyStudioApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.TargetApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory(
    private val environmentProvider: EnvironmentProvider,
    private val myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    private val targetApiKeyInterceptorFactory: TargetApiKeyInterceptorFactory,
    private val okHttpClientBuilderFactory: OkHttpClientBuilderFactory,
) : AmaliaKoinComponent {

    /**
     * Adds the brand header interceptor and then the X-Ray trace header interceptor to every
     * mcWorld request, in the order they are added. This client gets its own XRayTraceIdFactory.
     */
    private val mcWorldRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(
                okHttpClientBuilderFactory.buildDefault {
                    addInterceptor(myChannelsBrandHeaderInterceptor)
                    addInterceptor(XRayHeaderInterceptor(XRayTraceIdFactory()))
                },
            )
            .baseUrl(environmentProvider.mcWorld)
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }
    val mcWorld: McWorldApi by lazy {
        mcWorldRetrofit.create(McWorldApi::class.java)
    }

    /**
     * The API key interceptor is created once, when this Retrofit is first built, and is then used
     * for every advertising request.
     */
    private val targetRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(
                okHttpClientBuilderFactory.buildDefault {
                    addInterceptor(targetApiKeyInterceptorFactory.create())
                },
            )
            .baseUrl(environmentProvider.advertising)
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }

    val target: TargetApi by lazy {
        targetRetrofit.create(TargetApi::class.java)
    }

    /**
     * The Omny client uses the default OkHttp builder with no extra interceptors.
     */
    private val omnyRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(
                okHttpClientBuilderFactory.buildDefault(),
            )
            .baseUrl(environmentProvider.omny)
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }

    val omny: OmnyStudioApi by lazy {
        omnyRetrofit.create(OmnyStudioApi::class.java)
    }
}
