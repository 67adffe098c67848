/*
 * Turns the media history into in-progress items by pairing each history entry with its saved
 * progress and duration from PlayerHistoryRepository. A failure from the history lookup is
 * returned as is; otherwise there is one item per entry, in the history's newest-first order.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class GetInProgressMediaUseCase(
    private val getHistory: GetMediaHistoryUseCase,
    private val playerHistoryRepository: PlayerHistoryRepository,
) {

    suspend operator fun invoke(): AmaliaResult<List<HistoryItemInProgress>> {
        val result = getHistory()
        if (result is AmaliaResult.Failure) {
            return result
        }

        val items = (result as AmaliaResult.Success).value

        return AmaliaResult.Success(
            items.map { item ->
                HistoryItemInProgress(
                    id = item.mediaId,
                    title = item.title,
                    subtitle = item.subtitle,
                    imageUrl = item.poster,
                    sourceType = item.sourceType,
                    currentProgressMillis = playerHistoryRepository.getSavedProgress(item.key),
                    totalDurationMillis = playerHistoryRepository.getDuration(item.key),
                    isPremium = item.isPremium,
                )
            },
        )
    }
}
