package app.readlater

interface ReadLaterRepository {
    suspend fun isArticleSavedToReadLater(articleId: String): Boolean

    /** The ids of the saved articles. */
    suspend fun getReadLaterArticles(): Result<List<String>>

    suspend fun markArticleAsRead(articleId: String)

    /** The ids known from the last read or change, without going to storage. */
    fun getSavedArticleIds(): List<String>

    suspend fun removeArticleFromReadLater(articleId: String)

    suspend fun saveArticleForReadLater(articleId: String)
}
