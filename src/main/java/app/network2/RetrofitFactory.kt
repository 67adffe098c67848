package app.network2

import com.google.gson.Gson
import com.dallania.module.network.DateParseAdapter
import com.dallania.module.network.TaggedAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds a Retrofit for a [ClientConfig], with Moshi or Gson as its converter.
 */
object RetrofitFactory {

    private val moshi: Moshi by lazy { Moshi.Builder().add(TaggedAdapterFactory.teaserBlocks).add(TaggedAdapterFactory.articleComponents).add(TaggedAdapterFactory.superMenu).add(DateParseAdapter()).add(KotlinJsonAdapterFactory()).build() }
    private val gson: Gson by lazy { Gson() }

    fun createMoshiRetrofit(config: ClientConfig): Retrofit =
        builder(config).addConverterFactory(MoshiConverterFactory.create(moshi)).build()

    fun createGsonRetrofit(config: ClientConfig): Retrofit =
        builder(config).addConverterFactory(StringBodyConverter).addConverterFactory(GsonConverterFactory.create(gson)).build()

    // A call declared to return String (the config document) gets the body text as it is.
    private object StringBodyConverter : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
    }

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
