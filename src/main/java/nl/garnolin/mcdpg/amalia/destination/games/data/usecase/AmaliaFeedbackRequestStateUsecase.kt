/*
 * Exposes the stored feedback-request state and moves it forward only along Idle, then ShouldShow,
 * then Shown. Each transition first checks that requests are enabled and that the stored state
 * equals the expected one; otherwise it does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class AmaliaFeedbackRequestStateUsecase(
    private val settings: AmaliaDestinationGamesDataSettings,
    private val dataStore: FeedbackRequestStateDataStore
) {

    // Reports Idle while feedback requests are disabled
    val state: Flow<FeedbackRequestState> = dataStore.state
        .map { state -> if (settings.isFeedbackRequestEnabled) state else FeedbackRequestState.Idle }

    /**
     * If the store emits nothing, firstOrNull gives null, which matches no state, so no update
     * happens.
     */
    private suspend fun isValid(state: FeedbackRequestState) =
        settings.isFeedbackRequestEnabled &&
                dataStore.state.firstOrNull() == state

    private suspend fun updateWhenValid(oldState: FeedbackRequestState, newState: FeedbackRequestState) {
        if (!isValid(oldState)) return
        dataStore.update(newState)
    }

    suspend fun markAsShouldShow() =
        updateWhenValid(FeedbackRequestState.Idle, FeedbackRequestState.ShouldShow)

    /**
     * Only takes effect after markAsShouldShow has run; from Idle or Shown this call does nothing.
     */
    suspend fun markAsShown() =
        updateWhenValid(FeedbackRequestState.ShouldShow, FeedbackRequestState.Shown)

}
