package app.readlater

import app.pills.data.ReadLaterDao
import app.storage.entity.ReadLaterEntity
import com.zenvafen.core.model.data.ReadLaterItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Read-later articles kept in the ReadLater table of the app database.
 */
class ReadLaterRepositoryImpl(
    private val readLaterDao: ReadLaterDao,
    private val dispatcher: CoroutineDispatcher,
    private val readLaterNetworkService: ReadLaterNetworkService
) : ReadLaterRepository {

    @Volatile
    private var savedIds: List<String> = emptyList()

    override suspend fun isArticleSavedToReadLater(articleId: String): Boolean = withContext(dispatcher) {
        readLaterDao.findById(articleId) != null
    }

    override suspend fun getReadLaterArticles(): Result<List<ReadLaterItem>> = withContext(dispatcher) {
        runCatching {
            val entries = readLaterDao.getAll().also { list -> savedIds = list.map { it.articleId } }
            if (entries.isEmpty()) return@runCatching emptyList()
            val readIds = entries.filter { it.hasBeenRead }.map { it.articleId }.toSet()
            // The server may answer in any order; the list keeps the stored order.
            val articles = readLaterNetworkService.getArticles(savedIds.joinToString(",")).associateBy { it.id }
            savedIds.mapNotNull { id -> articles[id]?.let { ReadLaterItem(it, isSeen = id in readIds) } }
        }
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
