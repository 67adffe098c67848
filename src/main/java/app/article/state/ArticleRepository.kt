package app.article.state

import com.dallania.module.network.model.ArticleDetailPaidResponse
import com.dallania.module.network.model.ArticleDetailResponse

/**
 * cacCompatible applies only to the free article call; the paid call takes just the ID.
 */
interface ArticleRepository {
    /**
     * Get the article data from a given article ID.
     * @param articleId The article ID to retrieve the data for.
     * @return The article detail and associated data.
     */
    suspend fun getArticleData(articleId: String, cacCompatible: Boolean): ArticleDetailResponse

    /**
     * Get the paid (protected) article data from a given article ID.
     * @param articleId The article ID to retrieve the data for.
     * @return The protected article detail and associated data.
     */
    suspend fun getArticlePaidData(articleId: String): ArticleDetailPaidResponse
}
