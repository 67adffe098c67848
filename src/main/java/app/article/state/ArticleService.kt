/*
 * Declares Retrofit GET calls for an article's public and paid data, both keyed by article ID in
 * the path and sending a display scale query.
 */
package app.article.state

import app.network2.DisplayScale
import com.dallania.module.network.model.ArticleDetailPaidResponse
import com.dallania.module.network.model.ArticleDetailResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ArticleService {
    /**
     * A caller that omits scale and cacCompatible sends the current display scale, read on each
     * call, and true.
     */
    @GET("article/{articleId}")
    suspend fun getNativeArticleData(
        @Path("articleId") articleId: String,
        @Query("scale") scale: Float = DisplayScale.getDisplayScale(),
        @Query("cacCompatible") cacCompatible: Boolean = true
    ): ArticleDetailResponse

    /**
     * Same path with a paid suffix; this call takes no cacCompatible flag.
     */
    @GET("article/{articleId}/paid")
    suspend fun getNativeArticlePaidData(
        @Path("articleId") articleId: String,
        @Query("scale") scale: Float = DisplayScale.getDisplayScale()
    ): ArticleDetailPaidResponse
}
