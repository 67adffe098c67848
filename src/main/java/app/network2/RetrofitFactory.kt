package app.network2

import com.google.gson.Gson
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds a Retrofit for a [ClientConfig], with Moshi or Gson as its converter.
 */
object RetrofitFactory {

    private val moshi: Moshi by lazy { Moshi.Builder().build() }
    private val gson: Gson by lazy { Gson() }

    fun createMoshiRetrofit(config: ClientConfig): Retrofit =
        builder(config).addConverterFactory(MoshiConverterFactory.create(moshi)).build()

    fun createGsonRetrofit(config: ClientConfig): Retrofit =
        builder(config).addConverterFactory(GsonConverterFactory.create(gson)).build()

    private fun builder(config: ClientConfig): Retrofit.Builder =
        Retrofit.Builder()
            .baseUrl(config.getBaseUrl())
            .client(createClient(config))

    private fun createClient(config: ClientConfig): OkHttpClient {
        val timeout = config.getTimeout()
        val headers = config.getHeaders()
        return OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .apply {
                if (!headers.isNullOrEmpty()) {
                    addInterceptor { chain ->
                        val request = chain.request().newBuilder()
                        headers.forEach { (name, value) -> request.header(name, value) }
                        chain.proceed(request.build())
                    }
                }
            }
            .build()
    }
}
