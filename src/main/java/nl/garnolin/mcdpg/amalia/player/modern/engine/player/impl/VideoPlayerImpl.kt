/*
 * Implements VideoPlayer for the Playable given to the constructor. Position, speed and state are
 * fixed values, and the state flow is never written after it is created.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.player.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.garnolin.mcdpg.amalia.player.modern.engine.playable.Playable
import nl.garnolin.mcdpg.amalia.player.modern.engine.player.VideoPlayer
import nl.garnolin.mcdpg.amalia.player.modern.engine.state.PlayerState

class VideoPlayerImpl(override val playable: Playable) : VideoPlayer {

    override val position: Long
        get() = 0L

    /**
     * Assignments are ignored because the setter is empty, so the getter keeps returning 1f.
     */
    override var playbackSpeed: Float = 1f
        set(value) {}

    /**
     * Returns a fresh PlayerState on every read, not the value stored in mutableStateFlow.
     */
    override val state: PlayerState
        get() = PlayerState()

    /**
     * Only the read-only Flow view is public, so emitting stays inside this class, and new
     * collectors get the initial state immediately.
     */
    private val mutableStateFlow = MutableStateFlow(PlayerState())
    override val stateFlow: Flow<PlayerState> = mutableStateFlow

    override fun play() {
    }

    override fun pause() {
    }

    override fun togglePlayPause() {
    }

    override fun seek(position: Long) {
    }

    override fun setVolume(volume: Float) {
    }

    override fun dispose() {
    }
}
