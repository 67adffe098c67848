package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlin.coroutines.cancellation.CancellationException

class GetMediaHistoryUseCase(
    private val historyRepo: PlayerHistoryRepository,
) {
    suspend operator fun invoke(): AmaliaResult<List<HistoryEntity>> {
        // Any exception from the repository other than cancellation becomes a Failure instead of propagating. Results come
        // newest first by lastModified.
        return try {
            val history = historyRepo.getHistory().sortedByDescending(HistoryEntity::lastModified)
            AmaliaResult.Success(history)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

}
