/*
 * Singleton repository that forwards each article request to the service returned by
 * ApiServices.getPollService(), leaving the scale query at its default value.
 */
package app.article.state

import app.network3.ApiServices
import com.dallania.module.network.model.ArticleDetailPaidResponse
import com.dallania.module.network.model.ArticleDetailResponse

object DefaultArticleRepository : ArticleRepository {

    override suspend fun getArticleData(articleId: String, cacCompatible: Boolean): ArticleDetailResponse {
        // cacCompatible is passed by name so that the scale parameter before it keeps its default.
        return ApiServices.getPollService().getNativeArticleData(articleId, cacCompatible = cacCompatible)
    }

    override suspend fun getArticlePaidData(articleId: String): ArticleDetailPaidResponse {
        return ApiServices.getPollService().getNativeArticlePaidData(articleId)
    }
}
