/*
 * Stores one feedback-request state as an integer under a single preferences key and exposes it as
 * a flow. Writes map the domain state to its entity and store that entity's value. Reads map the
 * stored integer back to an entity by its value, then to a domain state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

import androidx.datastore.preferences.core.intPreferencesKey
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FeedbackRequestStateDataStore(
    private val cacheDataStore: AmaliaCacheDataStore,
) {

    /**
     * Stored state is read back only under this exact key name, so renaming it would make earlier
     * values read as Idle.
     */
    private val key = intPreferencesKey("mcdpg_games_destination_feedback_request_state")

    // A missing or unknown stored value falls back to Idle.
    val state: Flow<FeedbackRequestState> = cacheDataStore.data.map { preferences ->
        preferences[key]
            ?.let { FeedbackRequestStateEntity.values().firstOrNull { entity -> entity.value == it } }
            ?.let { toState(it) }
            ?: FeedbackRequestState.Idle
    }

    /**
     * Overwrites any earlier value; the flow then emits the new state.
     */
    suspend fun update(state: FeedbackRequestState) {
        cacheDataStore.edit { preferences ->
            preferences[key] = toEntity(state).value
        }
    }

    /**
     * Both mappings use exhaustive whens, so a new state needs a branch in each before the code
     * compiles.
     */
    private fun toEntity(state: FeedbackRequestState): FeedbackRequestStateEntity =
        when (state) {
            FeedbackRequestState.Idle -> FeedbackRequestStateEntity.Idle
            FeedbackRequestState.ShouldShow -> FeedbackRequestStateEntity.ShouldShow
            FeedbackRequestState.Shown -> FeedbackRequestStateEntity.Shown
        }

    private fun toState(entity: FeedbackRequestStateEntity): FeedbackRequestState =
        when (entity) {
            FeedbackRequestStateEntity.Idle -> FeedbackRequestState.Idle
            FeedbackRequestStateEntity.ShouldShow -> FeedbackRequestState.ShouldShow
            FeedbackRequestStateEntity.Shown -> FeedbackRequestState.Shown
        }
}
