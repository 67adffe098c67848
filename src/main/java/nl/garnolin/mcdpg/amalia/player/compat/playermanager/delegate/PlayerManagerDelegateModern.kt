package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate

import android.view.TextureView
import android.view.ViewGroup
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.compat.mapper.MediaMapper
import nl.garnolin.mcdpg.amalia.player.compat.mapper.StateMapper
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegate
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegateModern
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model.MediaIntent
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model.MediaIntentResolveResult
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver.MediaIntentResolver
import nl.garnolin.mcdpg.amalia.player.modern.engine.playable.Playable
import nl.garnolin.mcdpg.amalia.player.modern.engine.player.AudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.engine.player.Player
import nl.garnolin.mcdpg.amalia.player.modern.engine.player.VideoPlayer
import nl.garnolin.mcdpg.amalia.player.modern.engine.playercoordinator.GlobalPlayerCoordinator
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Delegate implementation of the PlayerManagerDelegate interface,
 * that makes use of the modern player engine.
 * This delegate does not only make use of the resolving functionality, but also of the Player itself.
 */
class PlayerManagerDelegateModern(
    private val mediaMapper: MediaMapper,
    private val stateMapper: StateMapper,
    private val mediaIntentResolver: MediaIntentResolver,
    private val mainDispatcher: CoroutineDispatcher,
) : PlayerManagerDelegate {

    /**
     * Internal data class for handling the resolving operation and keeping mappings between MediaIntent and Playable.
     */
    private data class MediaIntentResolution(
        val mediaIntent: MediaIntent,
        val playable: Playable,
    )

    private var currentPlayer: Player? = null

    // A supervisor job is used to ensure that a single (resolve) job failure does not cancel the entire scope.
    private val scopeSupervisor = SupervisorJob()
    /**
     * Launched work runs on mainDispatcher, so currentPlayer and resolutions are changed on that
     * dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(scopeSupervisor + mainDispatcher)

    // These resolutions are kept so the media source of the current playable can be looked up later on
    private val resolutions: MutableList<MediaIntentResolution> = mutableListOf()

    internal var stateListeners: MutableList<StateListener> = mutableListOf()

    override fun addStateListener(listener: StateListener) {
        this.stateListeners.add(listener)
    }

    override fun removeStateListener(listener: StateListener) {
        this.stateListeners.remove(listener)
    }

    override fun areSubtitlesOn(): Boolean {
        // TODO: Implement
        return false
    }

    override val adState: AdState get() {
        // TODO: Implement
        return AdState.Idle()
    }

    override val contentState: ContentState get() {
        // Without a player the state is Idle, not an error.
        return currentPlayer?.let { player ->
            stateMapper.toContentState(playerState = player.state)
        } ?: ContentState.Idle()
    }

    override val key: String get() {
        // TODO: Investigate if we can incorporate this into the new player system, or make public in delegate
        return UUID.randomUUID().toString()
    }

    override val length: Long get() {
        // Defaults when no player is set: length 0, speed 1.0 and position 0.
        return currentPlayer?.playable?.duration ?: 0L
    }

    override var playbackSpeed: Float
        get() {
            return currentPlayer?.playbackSpeed ?: 1.0f
        }
        set(speed) {
            // With no player the speed is dropped and not kept for the next player; setVolume
            // behaves the same.
            currentPlayer?.playbackSpeed = speed
        }

    override val position: Long get() {
        return currentPlayer?.position ?: 0L
    }

    /**
     * Also true before the first source resolves and while a new source is resolving, because
     * currentPlayer is null then.
     */
    override val released: Boolean get() {
        // TODO: Investigate if we can incorporate this into the new player system, or make public in delegate
        return currentPlayer == null
    }

    override var src: AmaliaMediaSource?
        get() {
            currentPlayer?.playable?.let { playable ->
                val resolution = resolutions.firstOrNull { it.playable == playable }
                return if (resolution != null) {
                    resolution.mediaIntent?.let { mediaMapper.toMediaSource(resolution.mediaIntent) }
                } else {
                    null
                }
            }

            return null
        }
        set(source) {
            setMediaSource(source) {
                // Do nothing
                // Will only occur if source is provided
            }
        }

    override val trackManager: TrackManagerDelegate get() {
        // A new instance is returned on every call, so callers share no track state through it.
        return TrackManagerDelegateModern()
    }

    override val type: PlayerManagerType get() {
        // Without an audio player (none yet, or a video player) the manager counts as a video one.
        return when (currentPlayer) {
            is AudioPlayer -> PlayerManagerType.Audio
            else -> PlayerManagerType.Video
        }
    }

    override val videoFormat: VideoFormat get() {
        // TODO: Implement when new getters are available
        return VideoFormat()
    }

    override fun hasSubtitleTracks(): Boolean {
        // TODO: Implement
        return false
    }

    override fun hasVideoTracks(): Boolean {
        // TODO: Implement
        return false
    }

    override fun onControlClicked(control: Control) {
        // Listeners run in the order they were added. Adding or removing one from inside a
        // callback changes the list during iteration, which throws
        // ConcurrentModificationException.
        stateListeners.forEach {
            it.onControlClicked(control)
        }
    }

    override fun onException(exception: Exception) {
        // Exceptions are only logged and are not passed on to the state listeners.
        log("Exception occurred in PlayerManagerDelegateModern", exception)
    }

    override fun pause() {
        withPlayer("pause") { it.pause() }
    }

    override fun play() {
        withPlayer("play") { it.play() }
    }

    override fun release() {
        currentPlayer?.apply {
            dispose()
        }

        // TODO: Clear resolutions and listeners at this point? They might still be useful.
        currentPlayer = null
        // cancelChildren rather than cancel keeps the scope alive, so setting a new source after
        // release still resolves.
        scopeSupervisor.cancelChildren(CancellationException("PlayerManagerDelegateModern released"))
        // The player is already cleared here, so getReleased() returns true inside this listener.
        playerReleaseListener?.invoke()
    }

    override fun seek(position: Long) {
        withPlayer("seek") { it.seek(position) }
    }



    private var playerReleaseListener: (() -> Unit)? = null
    override fun setPlayerReleaseListener(value: (() -> Unit)?) {
        this.playerReleaseListener = value
    }

    override fun setSource(source: AmaliaMediaSource, callback: SourceResolverCallback?) {
        // The callback receives the source that was passed in, not the resolved playable.
        setMediaSource(source) {
            callback?.onSourceResolved(source)
        }
    }


    override fun setVolume(volume: Float) {
        currentPlayer?.setVolume(volume)
    }

    override fun togglePlayPause() {
        withPlayer("togglePlayPause") { it.togglePlayPause() }
    }

    override fun updateFullscreen(isFullscreen: Boolean) {
        // TODO: Put into new Player API
        // No op (yet)
    }

    override fun addAdView(index: StackIndex, viewGroup: ViewGroup) {
        // TODO: Implement
    }

    override fun popLastAdView() {
        // TODO: Implement
    }

    override fun updateTextureView(stackIndex: StackIndex, textureView: TextureView) {
        // TODO: - Implement textureview binding to video player
    }

    override fun popLastTextureView() {
        // TODO: Implement
    }

    /**
     * Use this function to assign a media source to the player.
     * The media source will be resolved to a playable, and the current player will be replaced with the new one.
     *
     * The onResolved callback can be used in case anything has to be done after the source has been resolved.
     */
    private fun setMediaSource(source: AmaliaMediaSource?, onResolved: () -> Unit) {
        // The old player is disposed and cleared even when the new source is null, so setSrc(null)
        // only stops playback.
        currentPlayer?.let { player ->
            // Ensure the current player is disposed
            player.dispose()
        }
        currentPlayer = null

        source ?: return
        val mediaIntent = mediaMapper.toMediaIntent(source)
        // Pending resolves are cancelled before the new one starts, so an earlier, slower resolve
        // can't add its resolution, run its callback or replace the player after this source.
        // cancelChildren leaves the scope itself usable for this launch.
        scopeSupervisor.cancelChildren(CancellationException("New MediaSource set"))
        scope.launch {
            // On Failure the coroutine ends here, so onResolved and the SourceResolverCallback are
            // never invoked for that source.
            val playable = when (val result = mediaIntentResolver.resolve(mediaIntent)) {
                is MediaIntentResolveResult.Failure -> {
                    log("Failed to resolve media intent")
                    null
                }
                is MediaIntentResolveResult.Success -> result.playable
            } ?: return@launch

            resolutions.add(
                MediaIntentResolution(
                    mediaIntent = mediaIntent,
                    playable = playable,
                )
            )
            // This runs on mainDispatcher after a successful resolve but before currentPlayer is
            // set, so getters called from the callback still see no player.
            onResolved()

            currentPlayer = GlobalPlayerCoordinator.getPlayer(playable).also {
                launch {
                    it.stateFlow.collect { state ->
                        stateListeners.forEach { stateListener ->
                            stateListener.onError(AmaliaInternalException(Exception("Stub for state listener invocation in PlayerManagerDelegateModern")))
                        }
                    }
                }
            }
        }
    }

    private fun withPlayer(action: String, block: (player: Player) -> Unit) {
        // With no player the action is only logged, so callers get no exception and no return
        // value to check.
        currentPlayer?.let(block) ?: log("Current player is not set - cannot perform: $action")
    }
}
