/*
 * Drives the game container's ad and completion phases and reports each step to a tracker. Screen
 * callbacks arrive as on* events. Each one records a tracking event, replaces the Compose-observed
 * state with a modified copy, or does both. Construction records that play was initiated,
 * onGameLoaded starts the heartbeat, and onCleared stops it.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker

internal class GameContainerViewModel(
    config: AmaliaGameConfig,
    trackerFactory: GamePlayerTracker.Factory
) : ViewModel() {

    /**
     * The tracker gets viewModelScope's context, which is cancelled when the ViewModel is cleared.
     */
    private val tracker = trackerFactory.create(viewModelScope.coroutineContext)

    /**
     * The preroll starts active only when the config enables preroll ads, and the private setter
     * keeps every change inside these handlers.
     */
    var state by mutableStateOf(GameContainerState(isPrerollActive = config.isPrerollAdsEnabled))
        private set

    init {
        tracker.trackGamePlayInitiated()
    }

    override fun onCleared() {
        tracker.stopTrackGameHeartbeat()
        super.onCleared()
    }

    fun onGameLoaded() {
        tracker.trackGameStarted()
        tracker.startTrackGameHeartbeat()
    }

    fun onInGameCompleted() {
        state = state.copy(isCompleted = true)
        tracker.trackGameEnded()
    }

    fun onMidrollCompleted() {
        tracker.trackGameAdEnded()
        onMidrollFinished()
    }

    fun onPrerollCompleted() {
        tracker.trackGameAdEnded()
        onPrerollFinished()
    }

    private fun onMidrollFinished() {
        state = state.copy(isMidrollActive = false)
    }

    private fun onPrerollFinished() {
        state = state.copy(isPrerollActive = false)
    }

    fun onGameShare() {
        tracker.trackGameShare()
    }

    /**
     * An error ends the midroll without calling trackGameAdEnded, so only the completed path
     * reports an ad end; the preroll handlers work the same way.
     */
    fun onMidrollError() {
        onMidrollFinished()
    }

    /**
     * Marks the midroll active before the ad shows; onMidrollStarted then records the ad start.
     */
    fun onMidrollRequested() {
        state = state.copy(isMidrollActive = true)
    }

    fun onMidrollStarted() {
        tracker.trackGameAdStarted()
    }

    fun onPrerollError() {
        onPrerollFinished()
    }

    fun onPrerollStarted() {
        tracker.trackGameAdStarted()
    }
}
