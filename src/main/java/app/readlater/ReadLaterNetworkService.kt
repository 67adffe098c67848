package app.readlater

import com.zenvafen.core.model.data.ArticleItem
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Remote read-later API (Retrofit): the article teasers of the read-later ids kept on the device
 * (see [ReadLaterRepositoryImpl]).
 */
interface ReadLaterNetworkService {
    @GET("readlater")
    suspend fun getArticles(@Query("ids") ids: String): List<ArticleItem>
}
