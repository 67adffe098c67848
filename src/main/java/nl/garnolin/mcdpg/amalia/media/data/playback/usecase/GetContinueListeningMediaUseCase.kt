/*
 * Filters in-progress media down to items worth resuming, and passes any failure from the
 * in-progress lookup through unchanged.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class GetContinueListeningMediaUseCase(
    private val getInProgress: GetInProgressMediaUseCase,
) {

    suspend operator fun invoke(): AmaliaResult<List<HistoryItemInProgress>> {
        val result = getInProgress()
        if (result is AmaliaResult.Failure) {
            return result
        }

        val items = (result as AmaliaResult.Success).value

        // Keeps an item only if progress lies strictly between 5% and 95%, the total length
        // exceeds one minute and more than 45 seconds remain; for example, a fraction of 0.5 gives
        // 50 and passes, while 0.03 gives 3 and is dropped.
        return AmaliaResult.Success(
            items
                .filter { it.progressFraction * 100f > progressPercentMin && it.progressFraction * 100f < progressPercentMax }
                .filter { it.totalDurationDuration > minTotalDuration && it.remainingDuration > minRemainingDuration },
        )
    }

    private companion object {
        const val progressPercentMin = 5f
        const val progressPercentMax = 95f

        val minTotalDuration = 1.minutes
        val minRemainingDuration = 45.seconds
    }

}
