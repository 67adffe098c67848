package app.readlater

import app.pills.data.PillGroupDao
import app.storage.entity.ReadLaterEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Read-later articles kept in the ReadLater table of the app database.
 */
class ReadLaterRepositoryImpl(
    private val readLaterDao: PillGroupDao,
    private val dispatcher: CoroutineDispatcher,
    private val readLaterNetworkService: ReadLaterNetworkService
) : ReadLaterRepository {

    @Volatile
    private var savedIds: List<String> = emptyList()

    override suspend fun isArticleSavedToReadLater(articleId: String): Boolean = withContext(dispatcher) {
        readLaterDao.findById(articleId) != null
    }

    override suspend fun getReadLaterArticles(): Result<List<String>> = withContext(dispatcher) {
        runCatching { refreshIds() }
    }

    override suspend fun markArticleAsRead(articleId: String) = withContext(dispatcher) {
        readLaterDao.findById(articleId)?.let { readLaterDao.update(it.copy(hasBeenRead = true)) }
        Unit
    }

    override fun getSavedArticleIds(): List<String> = savedIds

    override suspend fun removeArticleFromReadLater(articleId: String) = withContext(dispatcher) {
        readLaterDao.deleteById(articleId)
        refreshIds()
        Unit
    }

    override suspend fun saveArticleForReadLater(articleId: String) = withContext(dispatcher) {
        readLaterDao.insertAll(listOf(ReadLaterEntity(articleId = articleId, hasBeenRead = false)))
        refreshIds()
        Unit
    }

    private suspend fun refreshIds(): List<String> =
        readLaterDao.getAll().map { it.articleId }.also { savedIds = it }
}
