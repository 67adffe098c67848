/*
 * Fetches the sections/nieuw/ feed with Retrofit and turns it into at most four
 * NetBinnenWidgetArticle records. Each fetchArticles call builds a fresh NewsApi through
 * getNewsApi, whose base URL is read from the app's KeyValueStore. It then runs the request
 * synchronously and maps only the first mainContent block. Any exception or missing body yields an
 * empty list.
 */
package com.dallania.widgetnetbinnen

import android.content.Context
import androidx.annotation.Keep
import com.zenvafen.core.model.data.ArticleItem
import com.google.gson.annotations.SerializedName
import app.network2.ClientConfig
import app.network2.RetrofitFactory
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import app.widget.KeyValueStore

class NetBinnenWidgetNetworkService(private val context: Context) {

    // Define the Retrofit interface
    interface NewsApi {
        @GET("sections/nieuw/")
        fun getNewsSection(@Query("scale") scale: Int): Call<NewsResponse>
    }

    @Keep
    data class NewsResponse(
        @SerializedName("mainContent")
        val mainContent: List<MainContent>
    )

    @Keep
    data class MainContent(
        @SerializedName("articleList")
        val articleList: List<ArticleItem>
    )

    private fun getNewsApi(): NewsApi {
        val retrofitFactory = RetrofitFactory
        val retrofit = retrofitFactory.createGsonRetrofit(
            object : ClientConfig {
                override fun getTimeout(): Long = 1000L
                override fun getHeaders(): List<Pair<String, String>>? = null
                override fun getBaseUrl(): String = getServiceToken() // Set base URL
            }
        )
        return retrofit.create(NewsApi::class.java)
    }

    private val itemLimit = 4

    fun fetchArticles(): List<NetBinnenWidgetArticle> {
        return try {
            // execute() blocks the calling thread; on Android's main thread the network call is
            // rejected, and the catch turns that into an empty list.
            val response = getNewsApi().getNewsSection(2).execute() // Execute synchronously
            val newsResponse = response.body()
            // Example: a first section with ten articles yields four, while a null body, empty
            // mainContent or null articleList yields an empty list.
            newsResponse?.mainContent?.firstOrNull()?.articleList?.take(itemLimit)?.map { article ->
                NetBinnenWidgetArticle(
                    id = article.id ?: "",
                    imageUrl = article.picture?.url,
                    title = article.title ?: "",
                    publicationDate = (context.applicationContext as KeyValueStore)
                        .read(article.publicationDate ?: "") ?: "",
                    paidContent = article.paidContent ?: false
                )
            } ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList() // Return an empty list on error
        }
    }

    private fun getServiceToken(): String {
        val stringObject = context.applicationContext as KeyValueStore
        // A null current value gives an empty base URL.
        return stringObject.current() ?: ""
    }
}
