/*
 * Keeps playback history in two DAO-backed tables: a history entry, and a position row holding
 * progress, duration and a completed flag for the same key. addItem makes sure a position row
 * exists, so the later progress, duration and completion updates have a row to change. Progress
 * writes are throttled against one in-memory last position, which is shared by all keys. Reads
 * fetch the position row on the IO dispatcher and fall back to PositionDefault values when there
 * is none. Percent and remaining time are derived from those reads.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.repository

import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.media.data.playback.conversion.HistoryItemFactory
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress

class PlayerHistoryRepository(
    private val historyPositionDao: HistoryPositionDao,
    private val historyDao: HistoryDao,
    private val historyItemFactory: HistoryItemFactory,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The last position that setProgress(Progress) persisted. It is one value for the whole
     * repository, not one per key, so switching items compares against the previous item's
     * position.
     */
    private var lastProgress: Long = 0

    private suspend fun getDurationNonZero(key: String): Long {
        // A zero or negative duration, such as the default 0 when no row exists, becomes 1 so the
        // percent division never divides by zero.
        return getDuration(key).takeIf { it > 0 } ?: 1L
    }

    // region Write
    suspend fun addItem(entity: HistoryEntity) {
        historyDao.upsert(entity)

        // An existing position row is left untouched, so re-adding an item keeps its saved
        // progress.
        val position = getPosition(entity.key)

        // If there's no position already saved, write default position
        // this way it makes sure progress and completed exist for this history item
        if (position == null) {
            HistoryPositionEntity(
                itemKey = entity.key,
                isCompleted = PositionDefault.COMPLETED,
                currentProgressMillis = PositionDefault.PROGRESS,
                totalDurationMillis = PositionDefault.DURATION
            ).also { historyPositionDao.upsert(it) }
        }
    }

    suspend fun addSource(source: AmaliaMediaSource) {
        addItem(historyItemFactory.fromMediaSource(source))
    }

    suspend fun resetProgress(key: String) {
        // This resolves to the private Long overload, so the reset skips the throttle and leaves
        // lastProgress unchanged.
        setProgress(key, PositionDefault.PROGRESS)
    }

    suspend fun markCompleted(key: String) {
        setIsCompleted(key, true)
    }

    suspend fun setProgress(key: String, progress: Progress) {
        // The absolute distance from the last written position decides the write, so backward
        // seeks count too. For example, with last 10000, a new 12500 differs by 2500 and is
        // skipped, while 13000 is written.
        val max = max(progress.position, lastProgress)
        val min = min(lastProgress, progress.position)
        if (max - min < PROGRESS_UPDATE_INTERVAL) {
            return
        }
        // lastProgress is updated before the DAO writes, so later calls are measured from this
        // position.
        lastProgress = progress.position
        setProgress(key, progress.position)
        setDuration(key, progress.duration)
    }

    private suspend fun setProgress(key: String, progress: Long) {
        withContext(ioDispatcher) {
            historyPositionDao.updateProgress(key, progress)
        }
    }

    private suspend fun setDuration(key: String, duration: Long) {
        withContext(ioDispatcher) {
            historyPositionDao.updateDuration(key, duration)
        }
    }

    private suspend fun setIsCompleted(key: String, isCompleted: Boolean) {
        withContext(ioDispatcher) {
            historyPositionDao.updateIsCompleted(key, isCompleted)
        }
    }
    // endregion

    // region Read
    suspend fun getHistory(): List<HistoryEntity> {
        return withContext(ioDispatcher) { historyDao.getAll() }
    }

    suspend fun getDuration(key: String): Long {
        return getPosition(key)?.totalDurationMillis ?: PositionDefault.DURATION
    }

    suspend fun getSavedProgress(key: String): Long {
        val position = getPosition(key)
        return position?.currentProgressMillis ?: PositionDefault.PROGRESS
    }

    suspend fun getSavedProgressPercent(key: String): Float {
        val duration = getDurationNonZero(key)
        // For example, 30000 saved of 120000 gives 0.25; with no row, 0/1 gives 0.
        return getSavedProgress(key).toFloat() / duration
    }

    suspend fun getSavedRemaining(key: String): Long {
        // Clamped so that progress stored beyond the stored duration yields 0 instead of a
        // negative remainder.
        return (getDuration(key) - getSavedProgress(key)).coerceAtLeast(0)
    }

    suspend fun isCompleted(key: String): Boolean {
        return getPosition(key)?.isCompleted ?: PositionDefault.COMPLETED
    }

    private suspend fun getPosition(key: String): HistoryPositionEntity? {
        return withContext(ioDispatcher) { historyPositionDao.get(key) }
    }
    // endregion

    // region Custom
    @Suppress("MagicNumber")
    private companion object {
        /**
         * The minimum change in milliseconds before a new progress value is persisted.
         */
        const val PROGRESS_UPDATE_INTERVAL = 3000L
    }

    private object PositionDefault {
        const val COMPLETED = false
        const val PROGRESS = 0L
        const val DURATION = 0L
    }
    // endregion
}
