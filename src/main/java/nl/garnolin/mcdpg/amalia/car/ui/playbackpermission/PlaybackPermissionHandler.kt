/*
 * Keeps video playback permission in step with the car connection. Construction launches a
 * coroutine on GlobalScope with the main dispatcher that collects the repository's connection
 * state flow. Each emitted state sets the video permission in the state holder: false when
 * connected, true when not.
 */
package nl.garnolin.mcdpg.amalia.car.ui.playbackpermission

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionState
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionStateRepository
import nl.garnolin.mcdpg.amalia.player.common.playbackpermission.AmaliaPlaybackbackPermissionStateHolder
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType

/**
 * Observes the car connection state and updates the playback permission for video players
 * in the [AmaliaPlaybackbackPermissionStateHolder]. So if we are connected to car, we don't allow video playback.
 */
class PlaybackPermissionHandler internal constructor(
    private val carConnectionStateRepository: CarConnectionStateRepository,
    private val playbackbackPermissionStateHolder: AmaliaPlaybackbackPermissionStateHolder,
    private val mainDispatcher: CoroutineDispatcher
) {

    init {
        startObserving()
    }

    private fun updatePlaybackAllowed(state: CarConnectionState) {
        // The when has no else branch, so it covers every state; a new state would stop this from
        // compiling until it is mapped.
        val isPermitted = when (state) {
            CarConnectionState.Connected -> false
            CarConnectionState.NotConnected -> true
        }
        // Only the Video player type is changed here; other player types keep whatever permission
        // the holder already has.
        playbackbackPermissionStateHolder.setIsPermitted(PlayerManagerType.Video, isPermitted)
    }

    private fun startObserving() {
        GlobalScope.launch(mainDispatcher) {
            carConnectionStateRepository
                .carConnectionState
                .collect(::updatePlaybackAllowed)
        }
    }
}
