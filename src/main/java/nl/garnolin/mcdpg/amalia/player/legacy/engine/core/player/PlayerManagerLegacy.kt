/*
 * Runs one keyed playback slot, tying an AmaliaPlayer to a state machine, an ad manager, track and
 * texture-view managers, the app lifecycle and playback permissions. Volume, speed and the source
 * are kept in the state machine, and every content state change is pushed into the current player
 * and the ad player, so values set before a player exists still apply once one is created. play
 * goes through the ad manager or straight to content, and playContent either builds and prepares a
 * new player or resumes the existing one. Coroutines on the main dispatcher react to foreground
 * and permission changes until release tears everything down and cancels their scope.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player

import android.content.Context
import android.view.TextureView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.playbackpermission.AmaliaPlaybackbackPermissionStateHolder
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.PlaybackSpeedOptions
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.AdPlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer.SourceResolverLegacyPlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.stack.TextureViewStackManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.TrackManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaAppLifecycleObserver
import kotlin.math.max
import kotlin.math.min

/**
 * The five sub-factories are used only at construction or lazily, so ad, track, texture-view and
 * source-resolver helpers are built on first access, each receiving this manager.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class PlayerManagerLegacy(
    val key: String,
    val type: PlayerManagerType,
    private val context: Context,
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository,
    private val appLifecycleObserver: AmaliaAppLifecycleObserver,
    private val amaliaPlayerFactory: AmaliaPlayer.Factory,
    private val mediaSessionRequester: MediaSessionRequester,
    private val playbackbackPermissionStateHolder: AmaliaPlaybackbackPermissionStateHolder,
    internal val preAutoPlayCheck: (suspend (PlayerManagerLegacy) -> Boolean)?,
    sourceResolverFactory: SourceResolverLegacyPlayerManager.Factory,
    adPlayerManagerFactory: AdPlayerManager.Factory,
    stateMachineFactory: StateMachine.Factory,
    trackManagerFactory: TrackManagerLegacy.Factory,
    textureViewStackManagerFactory: TextureViewStackManager.Factory,
    mainDispatcher: CoroutineDispatcher,
) {

    /**
     * Runs as the last step of release, after every component has been torn down.
     */
    var onReleaseInvoked: () -> Unit = {}
    /**
     * Runs after each play call that passed isPlaybackAllowed, whether that call retried, resumed
     * or started playback.
     */
    var onPlayInvoked: () -> Unit = {}

    /**
     * Holds the foreground and permission collectors; release cancels it and nothing recreates it,
     * so both observers stay stopped afterwards.
     */
    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Replaced only by createAmaliaPlayer, which releases the previous instance first, so at most
     * one player is held.
     */
    var player: AmaliaPlayer? = null
        private set

    /**
     * Stays -1 until playContent first passes its checks, then holds the wall-clock milliseconds
     * of the latest content play request.
     */
    var timeLastUsed: Long = -1

    var src: AmaliaMediaSource? = null
        set(value) {
            field = value
            // Every assignment, including the null written by release, is forwarded to the state
            // machine under this manager's key.
            stateMachine.updateSource(key, value)
        }

    /**
     * Set to true only by release; createAmaliaPlayer and the resume branch of playContent clear
     * it again.
     */
    var released = false
        private set

    /**
     * Built on the first setSource call, receiving the optional pre-autoplay check.
     */
    private val sourcePreparationHandler: SourceResolverLegacyPlayerManager by lazy {
        sourceResolverFactory.create(this, preAutoPlayCheck)
    }

    val adPlayerManager by lazy { adPlayerManagerFactory.create(this) }
    /**
     * Created eagerly because the init block and most getters read it; the attached listener
     * routes every content state change into onStateMachineStateChanged.
     */
    val stateMachine = stateMachineFactory.create(this).apply {
        addStateListener(
            object : DefaultStateListener {
                override fun onStateChanged(state: ContentState) {
                    this@PlayerManagerLegacy.onStateMachineStateChanged(state)
                }
            },
        )
    }

    val trackManager by lazy { trackManagerFactory.create(this) }
    val textureViewStackManager by lazy { textureViewStackManagerFactory.create(this) }

    /**
     * The observers start from the constructor, so lifecycle callbacks, which touch the lazy
     * adPlayerManager, can run as soon as the main dispatcher executes the launched coroutine.
     */
    init {
        observeForegroundState()
        stateMachine.onInitPlayerManager()
        observeIsPlaybackPermitted()
    }

    private fun createAmaliaPlayer(): AmaliaPlayer {
        // Cleared first so the new player counts as active for isFresh and isPlaybackAllowed.
        released = false

        player?.release()
        player = amaliaPlayerFactory.create(this)

        player?.let { AmaliaPlayer ->
            // Sync the current state from the state machine with the new player instance
            // in case volume, playbackSpeed, ect. was changed before the player was created.
            syncPlayerWithState(AmaliaPlayer, contentState)
        }
        return player!!
    }

    val uiState: UIState
        get() = contentState.ui

    val contentState: ContentState
        get() = stateMachine.state

    val sourceKey: String?
        get() = contentState.mediaSource?.uniqueIdentifier

    val previousState: ContentState
        get() = stateMachine.previousState

    val adState: AdState
        get() = stateMachine.adState

    /**
     * Playback is allowed in the background only when the current source enables background
     * playback.
     */
    private val appStateAllowsPlayback: Boolean
        get() = appLifecycleObserver.onForegroundState.value || hasBackgroundPlaybackEnabledSource()

    val length: Long
        get() = player?.length ?: 0L

    val position: Long
        get() = player?.position ?: 0L

    val bufferedProgress: Float
        get() = player?.bufferedProgress ?: 0f

    /**
     * Scales the buffered fraction by the duration, for example 0.25 of a 200000 ms item gives
     * 50000.
     */
    val bufferedPosition
        get() = (bufferedProgress * length).toLong()

    fun isLive() = player?.isLive == true

    /**
     * True when playContent must build a new player: no player yet, released, or content idle or
     * in error.
     */
    private fun isFresh() = contentState is ContentState.Idle || contentState is ContentState.Error || player == null || released

    /**
     * The state machine and ad manager are told before the content is paused or released.
     */
    internal fun onAppEnteredBackground() {
        stateMachine.onAppEnteredBackground()
        adPlayerManager.onAppEnteredBackground()
        pauseOrReleaseOnBackground()
    }

    internal fun onAppEnteredForeground() {
        stateMachine.onAppEnteredForeground()
        adPlayerManager.onAppEnteredForeground()
    }

    /**
     * The ad player's volume is synced even when no content player exists yet.
     */
    private fun onStateMachineStateChanged(state: ContentState) {
        player?.let {
            syncPlayerWithState(it, state)
        }

        syncAdPlayerWithState(state)
    }

    /**
     * Sources with background playback keep running; otherwise a live video source is fully
     * released and anything else is only paused.
     */
    private fun pauseOrReleaseOnBackground() {
        if (!hasBackgroundPlaybackEnabledSource()) {
            if (src is VideoAmaliaMediaSource && hasLiveSource()) {
                release()
            } else {
                pause()
            }
        }
    }

    /**
     * The error is cleared and the player released before the source is resolved again; only
     * article audio restarts playback immediately, and sources of other types are not re-resolved.
     */
    private fun retry() {
        stateMachine.stateReducer.clearError()
        player?.release()

        when (val source = src) {
            is MyChannelsMediaSource -> {
                // MyChannels sources are reset before being set again.
                source.reset()
                setSource(source)
            }

            is UrlMediaSource -> setSource(source)
            is ArticleAudioMediaSource -> {
                setSource(source)
                play()
            }
            else -> Unit
        }
    }

    /**
     * The texture views are rebound to the new player and the media session is requested before
     * preparing; the state machine gets the player and the prepare notice before prepare runs.
     */
    private fun start() {
        val amaliaPlayer = createAmaliaPlayer()
        textureViewStackManager.rebind()
        startSessionService()

        stateMachine.amaliaPlayer = amaliaPlayer
        stateMachine.onPrepareContent(src)
        amaliaPlayer.prepare(src)
    }

    private fun startSessionService() {
        val shouldEnableBackgroundPlayback: Boolean = src?.controlOptions?.backgroundPlayback == true

        if (shouldEnableBackgroundPlayback) {
            mediaSessionRequester.requestSession(context, this)
        }
    }

    /**
     * Only volume and playback speed are copied from state into the player.
     */
    private fun syncPlayerWithState(player: AmaliaPlayer, state: ContentState) {
        player.volume = state.volume
        player.setPlaybackSpeed(state.playbackSpeed)
    }

    /**
     * A listener is added only with a non-empty key on an active manager; an empty key releases
     * the manager instead.
     */
    fun addStateListener(listener: StateListener) {
        if (key.isNotEmpty() && !released) {
            stateMachine.addStateListener(listener)
        }

        if (key.isEmpty()) {
            release()
        }
    }

    /**
     * Pausing is delegated to the ad manager; pauseContent pauses the content player directly.
     */
    fun pause() {
        pauseAdOrContent()
    }

    fun pauseAdOrContent() {
        adPlayerManager.pause()
    }

    fun pauseContent() {
        if (isContentAvailable()) player?.pause()
    }

    /**
     * An errored state triggers retry; otherwise content plays directly when no ad is available,
     * or the ad manager decides between ad and content.
     */
    fun play() {
        if (isPlaybackAllowed()) {
            if (contentState is ContentState.Error) {
                retry()
            } else {
                if (adPlayerManager.adUnavailable) {
                    playContent()
                } else {
                    playAdOrContent()
                }
            }
            onPlayInvoked()
        }
    }

    /**
     * Ad sources are skipped; a fresh manager builds and prepares a player through start, while an
     * existing one simply resumes.
     */
    fun playContent() {
        if (isContentAvailable() && isPlaybackAllowed()) {
            timeLastUsed = System.currentTimeMillis()
            if (isFresh()) {
                start()
            } else {
                released = false
                player?.play()
            }
        }
    }

    /**
     * Playback is stopped and the state reset before released is set, then the player, ad manager
     * and state machine are released, the source cleared, the observers cancelled and the release
     * callback run.
     */
    fun release() {
        adPlayerManager.stop()
        player?.stop()
        stateMachine.reset()

        released = true

        player?.release()
        adPlayerManager.release()
        stateMachine.release()
        src = null
        coroutineScope.cancel()
        onReleaseInvoked()
    }

    fun removeStateListener(listener: StateListener) {
        // Returns early when released or when the key is empty.
        if (!isValidStateForPlayback()) return

        if (key.isNotEmpty() && !released) {
            stateMachine.removeStateListener(listener)
        }

        if (key.isEmpty()) {
            release()
        }
    }

    fun seek(seekLong: Long) {
        player?.seekTo(seekLong)
        // Progress is synced right after the seek so the state reflects the new position.
        stateMachine.syncProgress()
    }

    fun setAdTag(ad: Ad) {
        adPlayerManager.ad = ad
    }

    fun setMuted(muted: Boolean) {
        // Unmuting always sets the volume to 1 rather than restoring an earlier level.
        volume = if (muted) 0f else 1f
    }

    fun setNextPlaybackSpeed() {
        // Advances to whichever speed PlaybackSpeedOptions lists after the current one.
        playbackSpeed = PlaybackSpeedOptions.getNextPlaybackSpeed(playbackSpeed)
    }

    fun setSource(
        source: AmaliaMediaSource,
        callback: SourceResolverCallback? = null,
    ) = sourcePreparationHandler.setSource(source, callback)

    /**
     * Builds a one-line debug description, such as PlayerManager(key: 'x', isReleased: false,
     * ...), from the trimmed non-blank lines of the template.
     */
    override fun toString(): String {
        val id = System.identityHashCode(this)
        val playbackAllowed = isPlaybackPermittedForType()

        val fields = """
            key: '$key'
            isReleased: $released
            player: $player
            hash: $id
            playbackPermitted: $playbackAllowed
        """
            .lines()
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .joinToString(", ")

        return "PlayerManager($fields)"
    }

    fun skipBackwards(amount: Long) {
        // Clamped at zero: position 5000 minus 10000 seeks to 0.
        val targetPosition = max(0L, position - amount)
        seek(targetPosition)
    }

    fun skipForwards(amount: Long) {
        // Clamped to one second before the end: length 60000, position 55000 and amount 10000 give
        // min(59000, 65000) = 59000.
        val targetPosition = min(length - 1000, position + amount)
        seek(targetPosition)
    }

    fun toggle() {
        // Decides from the state machine's isPlaying flag, not from the player.
        if (contentState.isPlaying) pause() else play()
    }

    /**
     * Reads from the player, defaulting to 1 with no player; writes go to the state machine, whose
     * listener pushes them into the player and the ad player.
     */
    var volume: Float
        get() = player?.volume ?: 1f
        set(value) {
            // Infinite and NaN values are ignored.
            if (value.isInfinite() || value.isNaN()) return
            stateMachine.updateVolume(value)
        }

    /**
     * Read from state so a speed set before a player exists is still reported.
     */
    var playbackSpeed: Float
        get() = stateMachine.state.playbackSpeed
        set(value) {
            // Values outside 0.1 to 5.0 are ignored; audio managers also persist the speed to the
            // repository.
            if (value !in PlaybackSpeed.MIN..PlaybackSpeed.MAX) return
            if (type == PlayerManagerType.Audio) audioPlaybackSpeedRepository.speed = value
            stateMachine.updateSpeed(value)
        }

    private fun hasBackgroundPlaybackEnabledSource(): Boolean {
        return src?.controlOptions?.backgroundPlayback == true
    }

    private fun hasLiveSource(): Boolean {
        // A null source counts as live.
        return src?.let { it.isLive } ?: true
    }

    /**
     * True for any non-ad source, including no source.
     */
    private fun isContentAvailable() = src !is AdMediaSource

    private fun isPlaybackPermittedForType(): Boolean {
        return playbackbackPermissionStateHolder.isPermitted(type)
    }

    fun isPlaybackAllowed(): Boolean {
        // Requires an active manager with a key, a foreground app or background-enabled source,
        // and permission for this player type.
        return isValidStateForPlayback() && appStateAllowsPlayback && isPlaybackPermittedForType()
    }

    private fun isValidStateForPlayback() =
        !released && key.isNotEmpty()

    private fun observeForegroundState() {
        coroutineScope.launch {
            appLifecycleObserver.onForegroundState.collect { inForeground ->
                if (inForeground) onAppEnteredForeground() else onAppEnteredBackground()
            }
        }
    }

    /**
     * Any emission reporting playback as not permitted releases the whole manager.
     */
    private fun observeIsPlaybackPermitted() {
        coroutineScope.launch {
            playbackbackPermissionStateHolder.getIsPermittedFlowForType(type).collect { isPermitted ->
                if (!isPermitted) {
                    release()
                }
            }
        }
    }

    private fun playAdOrContent() {
        adPlayerManager.maybePlay()
    }

    private fun syncAdPlayerWithState(state: ContentState) {
        adPlayerManager.setVolume(state.volume)
    }

    /**
     * Creates a player without preparing any source or rebinding texture views.
     */
    fun bootstrapAmaliaPlayer() {
        createAmaliaPlayer()
    }

    fun updateTextureView(
        stackIndex: StackIndex,
        textureView: TextureView,
    ) = textureViewStackManager.addToStack(stackIndex, textureView)

    /**
     * Supplies shared dependencies and builds new sub-factories for each manager, using the shared
     * AmaliaAppLifecycleObserver instance.
     */
    class Factory(
        private val monitor: Monitor,
        private val context: Context,
        private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository,
        private val mediaSessionRequester: MediaSessionRequester,
        private val playbackbackPermissionStateHolder: AmaliaPlaybackbackPermissionStateHolder,
        private val sourceResolverFactory: SourceResolverLegacyPlayerManager.Factory,
        private val mainDispatcher: CoroutineDispatcher,
    ) {

        fun create(
            key: String,
            type: PlayerManagerType,
            preAutoPlayCheck: (suspend (PlayerManagerLegacy) -> Boolean)? = null,
        ) = PlayerManagerLegacy(
            key,
            type,
            context,
            audioPlaybackSpeedRepository,
            AmaliaAppLifecycleObserver.instance,
            AmaliaPlayer.Factory(),
            mediaSessionRequester,
            playbackbackPermissionStateHolder,
            preAutoPlayCheck,
            sourceResolverFactory,
            AdPlayerManager.Factory(monitor, context),
            StateMachine.Factory(),
            TrackManagerLegacy.Factory(),
            TextureViewStackManager.Factory(monitor),
            mainDispatcher,
        )
    }

    /**
     * Inclusive bounds checked by the playbackSpeed setter.
     */
    private object PlaybackSpeed {
        const val MIN = 0.1f
        const val MAX = 5.0f
    }
}
