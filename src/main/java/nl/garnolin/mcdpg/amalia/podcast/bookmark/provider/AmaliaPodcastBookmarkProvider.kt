/*
 * Holds the user's podcast bookmarks as a StateFlow built from two local tables, a core row per
 * mcId and a meta row with the episode details. loadBookmarks publishes the stored rows and then
 * re-fetches each episode's details into the meta table. addEpisode, addId and remove write to the
 * tables first and then patch the published list in place. The patch only applies once the state
 * is Success, so loadBookmarks must run before changes show in the list. Episode ids are always
 * turned into an mcId through the repository before any table lookup.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.provider

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Every public operation reports failure by logging and returning false or null rather than
 * throwing, except for coroutine cancellation.
 */
internal class AmaliaPodcastBookmarkProvider(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val bookmarkCoreDao: PodcastBookmarkCoreDao,
    private val bookmarkMetaDao: PodcastBookmarkMetaDao,
    private val bookmarkMapper: PodcastBookmarkMapper,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Starts as Loading, and only loadCachedBookmarks replaces the whole state. The add and remove
     * paths edit the list only while it is Success.
     */
    private val bookmarksFlowMutable =
        MutableStateFlow<MCDPGPodcastBookmarkListState>(MCDPGPodcastBookmarkListState.Loading)
    val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = bookmarksFlowMutable.asStateFlow()

    /**
     * Asks the table, not the published list, so the answer is right even while the state is
     * Loading or Failure. Null means the lookup threw. Cancellation is rethrown so that a
     * cancelled caller is not logged and answered with null.
     */
    private suspend fun isSavedMcId(mcId: String): Boolean? {
        return try {
            withContext(ioDispatcher) {
                bookmarkCoreDao.getWithId(mcId) != null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logIsSavedMcIdError(mcId, e)
            null
        }
    }

    private suspend fun loadCachedBookmarks() {
        // Any exception but cancellation while reading or mapping replaces the whole state with
        // Failure, even if only one row is bad.
        bookmarksFlowMutable.value = try {
            val value = withContext(ioDispatcher) {
                bookmarkCoreDao.getAll().map { bookmarkCoreEntity ->
                    val bookmarkMetaEntity =
                        bookmarkMetaDao.getWithId(bookmarkCoreEntity.mcId)!!
                    bookmarkMapper.toDomain(bookmarkCoreEntity, bookmarkMetaEntity)
                }
            }
            MCDPGPodcastBookmarkListState.Success(value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            MCDPGPodcastBookmarkListState.Failure(e)
        }
    }

    /**
     * Fetches each bookmark one after another. Only the meta table changes here; bookmarksFlow
     * keeps its current value until loadCachedBookmarks runs again. A failed episode is logged and
     * skipped, so the rest still refresh.
     */
    private suspend fun refreshBookmarks() {
        val bookmarkCoreEntities = withContext(ioDispatcher) { bookmarkCoreDao.getAll() }
        bookmarkCoreEntities.forEach { bookmark ->
            updateBookmarkMeta(bookmark.mcId)
        }
    }

    /**
     * Overwrites the stored meta row with fresh repository data for an mcId that is already
     * bookmarked. It adds no core row, so it never creates a bookmark on its own.
     */
    private suspend fun updateBookmarkMeta(mcId: String) {
        val result = podcastEpisodeRepository.getPodcastEpisode(mcId)
        when (result) {
            is AmaliaResult.Success -> {
                val bookmarkMetaEntity =
                    bookmarkMapper.metaToPersistence(mcId, result.value.podcastEpisode)
                try {
                    withContext(ioDispatcher) {
                        bookmarkMetaDao.upsert(bookmarkMetaEntity)
                    }
                } catch (exception: Exception) {
                    logUpdateBookmarkMetaError(mcId, "Writing to DB error", exception)
                }
            }

            is AmaliaResult.Failure -> {
                logUpdateBookmarkMetaError(mcId, "Fetching episode error", result.e)
            }
        }
    }

    private fun updateBookmarksList(
        change: (MutableList<MCDPGPodcastBookmark>) -> Unit,
    ) {
        // update may run this lambda more than once if another update races it. Each run copies
        // the list afresh, so change must only touch the list it is given. For Loading or Failure
        // the state is returned unchanged and the edit is dropped.
        bookmarksFlowMutable.update { currentBookmarksState ->
            if (currentBookmarksState is MCDPGPodcastBookmarkListState.Success) {
                val bookmarksList = currentBookmarksState.value.toMutableList()
                change(bookmarksList)
                MCDPGPodcastBookmarkListState.Success(bookmarksList)
            } else {
                currentBookmarksState
            }
        }
    }

    /**
     * Null means the podcastId could not be resolved to an mcId. Otherwise each emission of
     * bookmarksFlow, starting with its current value, triggers a fresh table check. A later add or
     * remove that changes the list therefore re-evaluates the flag.
     */
    suspend fun createIsSavedFlow(podcastId: String): Flow<Boolean?>? {
        when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Success -> {
                val mcId = result.value
                return bookmarksFlow.map { isSavedMcId(mcId) }
            }

            is AmaliaResult.Failure -> {
                logCreateIsSavedFlowError(podcastId, result.e)
                return null
            }
        }
    }

    /**
     * One-shot form of createIsSavedFlow. Null covers both a failed id lookup and a failed table
     * read.
     */
    suspend fun isSaved(podcastId: String): Boolean? {
        val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)
        when (result) {
            is AmaliaResult.Success -> {
                val mcId = result.value
                return isSavedMcId(mcId)
            }

            is AmaliaResult.Failure -> {
                logIsSavedError(podcastId, result.e)
                return null
            }
        }
    }

    /**
     * Order matters: the cached rows are published first, so the UI has data while the slower
     * network refresh runs.
     */
    suspend fun loadBookmarks() {
        loadCachedBookmarks()
        refreshBookmarks()
    }

    private fun logCreateIsSavedFlowError(podcastId: String, exception: Throwable) {
        log("Failed to create is saved flow: $podcastId", throwable = exception)
    }

    private fun logIsSavedError(podcastId: String, exception: Throwable) {
        log("Failed to check if saved: $podcastId", throwable = exception)
    }

    private fun logIsSavedMcIdError(mcId: String, exception: Throwable) {
        log("Failed to check if MC id saved: $mcId", throwable = exception)
    }

    private fun logUpdateBookmarkMetaError(
        mcId: String,
        message: String,
        exception: Throwable? = null,
    ) {
        log("Failed to refresh bookmark: $mcId - $message", throwable = exception)
    }

    /**
     * Runs suspending [block], making sure it isn't cancelled
     */
    private suspend fun <T> runUncancellable(block: suspend () -> T) =
        GlobalScope.async { block() }.await()


    /**
     * The body runs in GlobalScope through runUncancellable, so cancelling the caller stops only
     * the await, not the table writes. The timestamp is taken from the wall clock at the time of
     * adding.
     */
    suspend fun addEpisode(data: MyChannelsPodcastEpisodeData): Boolean = runUncancellable {
        val result = podcastEpisodeRepository.getPodcastEpisodeId(data.id)
        when (result) {
            is AmaliaResult.Success -> {
                val mcId = result.value
                val bookmarkCoreEntity =
                    bookmarkMapper.coreToPersistence(mcId, System.currentTimeMillis())
                val bookmarkMetaEntity = bookmarkMapper.metaToPersistence(mcId, data)
                try {
                    withContext(ioDispatcher) {
                        bookmarkCoreDao.upsert(bookmarkCoreEntity)
                        bookmarkMetaDao.upsert(bookmarkMetaEntity)
                    }
                } catch (exception: Exception) {
                    log("Failed to add bookmark", throwable = exception)
                    return@runUncancellable false
                }
                val bookmark = bookmarkMapper.toDomain(bookmarkCoreEntity, bookmarkMetaEntity)
                // Removing first keeps one entry per mcId and moves a re-added bookmark to the
                // end. For example, [A, B] with A added again becomes [B, A].
                updateBookmarksList {
                    it.removeAll { existing -> existing.mcId == mcId }
                    it.add(bookmark)
                }
                return@runUncancellable true
            }

            is AmaliaResult.Failure -> {
                log("Failed to add bookmark", throwable = result.e)
                return@runUncancellable false
            }
        }
    }

    /**
     * Fetches the full episode and then hands it to addEpisode, which resolves the mcId again from
     * the episode's own id. That nested call starts its own GlobalScope job.
     */
    suspend fun addId(podcastId: String): Boolean = runUncancellable {
        val result = podcastEpisodeRepository.getPodcastEpisode(podcastId)
        when (result) {
            is AmaliaResult.Success -> {
                val podcastEpisode = result.value.podcastEpisode
                return@runUncancellable addEpisode(podcastEpisode)
            }

            is AmaliaResult.Failure -> {
                log("Failed to add bookmark", throwable = result.e)
                return@runUncancellable false
            }
        }
    }

    /**
     * Returns true once the core row is deleted, even if no row existed for that mcId.
     */
    suspend fun remove(podcastId: String): Boolean = runUncancellable {
        val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)
        when (result) {
            is AmaliaResult.Success -> {
                val mcId = result.value
                try {
                    withContext(ioDispatcher) {
                        // Only the core row is deleted. loadCachedBookmarks lists core rows, so a
                        // remaining meta row does not reappear in the list.
                        bookmarkCoreDao.delete(mcId)
                    }
                } catch (exception: Exception) {
                    log("Failed to remove bookmark", throwable = exception)
                    return@runUncancellable false
                }
                // Removes every entry with this mcId.
                updateBookmarksList { bookmarks ->
                    bookmarks.removeAll { bookmark ->
                        bookmark.mcId == mcId
                    }
                }
                return@runUncancellable true
            }

            is AmaliaResult.Failure -> {
                log("Failed to remove bookmark", throwable = result.e)
                return@runUncancellable false
            }
        }
    }
}
