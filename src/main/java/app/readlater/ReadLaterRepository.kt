package app.readlater

import com.zenvafen.core.model.data.ReadLaterItem

interface ReadLaterRepository {
    suspend fun isArticleSavedToReadLater(articleId: String): Boolean

    /** The saved articles, each marked seen once read. */
    suspend fun getReadLaterArticles(): Result<List<ReadLaterItem>>

    suspend fun markArticleAsRead(articleId: String)

    /** The ids known from the last read or change, without going to storage. */
    fun getSavedArticleIds(): List<String>

    suspend fun removeArticleFromReadLater(articleId: String)

    suspend fun saveArticleForReadLater(articleId: String)
}
