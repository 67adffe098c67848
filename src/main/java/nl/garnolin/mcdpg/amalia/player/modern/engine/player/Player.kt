package nl.garnolin.mcdpg.amalia.player.modern.engine.player

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.player.modern.engine.playable.Playable
import nl.garnolin.mcdpg.amalia.player.modern.engine.state.PlayerState

/**
 * Common contract for AudioPlayer and VideoPlayer. Both position and seek use milliseconds. Read
 * state for the current value and collect stateFlow to follow changes. Call dispose once the
 * player is no longer needed, since it releases the player's resources.
 */
interface Player {
    /**
     * The current position in milliseconds.
     */
    val position: Long

    /**
     * The current playback speed.
     *
     * For example, a value of 1.0 means normal playback speed.
     * A value of 2.0 means double the normal playback speed, etc.
     */
    var playbackSpeed: Float

    /**
     * The current state of the player.
     *
     * @see [PlayerState]
     */
    val state: PlayerState

    /**
     * The resource of the currently playing content.
     *
     * @see [Playable]
     */
    val playable: Playable

    /**
     * Returns a flow of the player state.
     *
     * @see [PlayerState]
     */
    val stateFlow: Flow<PlayerState>

    /**
     * Plays the current content.
     */
    fun play()

    /**
     * Pauses the current content.
     */
    fun pause()

    /**
     * Toggles the play/pause state of the player.
     */
    fun togglePlayPause()

    /**
     * Seeks to the specified position within the content.
     *
     * @param position The desired position in milliseconds.
     */
    fun seek(position: Long)

    /**
     * Sets the volume of the player.
     *
     * @param volume The volume level (0.0 = mute, 1.0 = full volume).
     */
    fun setVolume(volume: Float)

    /**
     * Releases any resources used by the player.
     */
    fun dispose()
}
