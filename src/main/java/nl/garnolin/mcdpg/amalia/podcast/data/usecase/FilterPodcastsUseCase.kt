package nl.garnolin.mcdpg.amalia.podcast.data.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress

public class FilterPodcastsUseCase {

    /**
     * Filter history and return only the Podcast Items.
     */
    public fun filterHistory(items: List<HistoryEntity>): List<HistoryEntity> {
        // Exact, case-sensitive match against the type constant. Items with any other source type
        // are dropped, and an empty list gives an empty list.
        return items.filter { it.sourceType == type }
    }

    /**
     * Filter history in progress and return only the Podcast Items.
     */
    public fun filterInProgress(items: List<HistoryItemInProgress>): List<HistoryItemInProgress> {
        return items.filter { it.sourceType == type }
    }

    public companion object {
        /**
         * Shared by both filters, so history and in-progress items are classified the same way.
         */
        private const val type: String = "podcast"
    }
}
