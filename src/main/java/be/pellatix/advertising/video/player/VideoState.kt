package be.pellatix.advertising.video.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import be.pellatix.advertising.video.ima.ImaManager

/**
 * The playback state of one ad video, shared by its player, its ad manager and the controls drawn
 * over it (mute, play/pause, countdown). Each value is Compose state, so the controls redraw when
 * it changes. The controls act on the video through the callbacks the ad manager sets.
 */
class VideoState {
    private val adVisible = mutableStateOf(false)
    private val contentPlaying = mutableStateOf(false)
    private val playing = mutableStateOf(false)
    private val paused = mutableStateOf(false)
    private val pauseRequested = mutableStateOf(false)
    private val ended = mutableStateOf(false)
    private val adFailed = mutableStateOf(false)
    private val muted = mutableStateOf(true)
    private val unmuted = mutableStateOf(false)
    private val fullscreen = mutableStateOf(false)
    private val interacting = mutableStateOf(false)
    private val skippable = mutableStateOf(false)
    private val endFlag = mutableStateOf(false)
    private val remainingMillis: MutableState<Long> = mutableLongStateOf(0L)
    private val ready = mutableStateOf(false)
    private val loading = mutableStateOf(false)
    private val visible = mutableStateOf(false)
    private val imaManager = mutableStateOf<ImaManager?>(null)

    private var onResume: () -> Unit = {}
    private var onPause: () -> Unit = {}
    private var onMute: () -> Unit = {}
    private var onUnmute: () -> Unit = {}

    /** Whether the ad video, rather than the content, is shown. */
    fun adVisible(): MutableState<Boolean> = adVisible
    fun contentPlaying(): MutableState<Boolean> = contentPlaying
    fun playing(): MutableState<Boolean> = playing
    fun paused(): MutableState<Boolean> = paused
    /** Set when the user, not the player, paused the ad. */
    fun pauseRequested(): MutableState<Boolean> = pauseRequested
    fun ended(): MutableState<Boolean> = ended
    fun adFailed(): MutableState<Boolean> = adFailed
    fun muted(): MutableState<Boolean> = muted
    fun fullscreen(): MutableState<Boolean> = fullscreen
    /** True for a few seconds after the user tapped the ad. */
    fun interacting(): MutableState<Boolean> = interacting
    fun skippable(): MutableState<Boolean> = skippable
    /** Set once the ad reached its end, and kept afterwards. */
    fun endFlag(): MutableState<Boolean> = endFlag
    fun remainingMillis(): MutableState<Long> = remainingMillis
    /** Whether the sound is on, as its own state for the controls. */
    fun unmuted(): MutableState<Boolean> = unmuted

    /** Set once the player has media ready to show. */
    fun isReady(): MutableState<Boolean> = ready
    fun isLoading(): MutableState<Boolean> = loading
    /** Whether the video view is on screen. */
    fun isVisible(): MutableState<Boolean> = visible
    fun isPlaying(): MutableState<Boolean> = playing
    fun isMuted(): MutableState<Boolean> = muted
    fun isError(): MutableState<Boolean> = adFailed
    /** The ad manager playing this video, made by the first view that shows it. */
    fun imaManager(): MutableState<ImaManager?> = imaManager

    fun setOnResume(action: () -> Unit) {
        onResume = action
    }

    fun setOnPause(action: () -> Unit) {
        onPause = action
    }

    fun setOnMute(action: () -> Unit) {
        onMute = action
    }

    fun setOnUnmute(action: () -> Unit) {
        onUnmute = action
    }

    fun resume() = onResume()

    /** Plays the video: resumes it, or starts it when it has not started. */
    fun play() = onResume()

    fun pause() = onPause()

    fun mute() = onMute()

    fun unmute() = onUnmute()
}
