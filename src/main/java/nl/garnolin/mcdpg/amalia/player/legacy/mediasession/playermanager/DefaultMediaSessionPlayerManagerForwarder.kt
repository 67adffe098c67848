/*
 * Presents an Amalia audio player manager as a media3 Player so that a media session can drive it.
 * Transport calls (prepare, play, pause, stop and release) and the isPlaying and isPlayingAd flags
 * go to the current PlayerManagerLegacy through withPlayerManager. Most other queries and setters
 * go through withPlayer to that manager's exoPlayerEngine, which is held as activePlayer. On
 * construction it takes an audio manager from the pool, publishes it as the active session and
 * follows the repository's active manager on the main dispatcher. Each onStateChanged callback
 * re-reads the engine and moves the registered Player.Listeners to it before the open
 * onPlayerManagerStateChanged hook runs.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size
import androidx.media3.common.util.UnstableApi
import nl.garnolin.mcdpg.amalia.model.AnalyticsEvent
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerPoolLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerLegacyMediasessionSettings
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerManagerSessionRepositoryLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull

/**
 * This implementation forwards player calls to the active player of an audio player manager,
 * or to the player manager itself.
 *
 * This way the wrapper can be used as a mediasession player.
 */
@Suppress("TooManyFunctions")
@UnstableApi
open class DefaultMediaSessionPlayerManagerForwarder internal constructor(
    context: Context,
    playerManagerPool: PlayerManagerPoolLegacy,
    private val settings: AmaliaPlayerLegacyMediasessionSettings,
    private val sessionRepository: AmaliaPlayerManagerSessionRepositoryLegacy,
    private val mainDispatcher: CoroutineDispatcher,
) : Player {

    /**
     * Each read builds a new CoroutineScope over mainDispatcher. The collection launched in init
     * therefore runs on that dispatcher, without a Job that this class keeps.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    /**
     * Hook for subclasses, called from stateListener.onStateChanged after updatePlayer. An
     * override therefore already sees, through withPlayer, the activePlayer that matches the new
     * state. The default does nothing.
     */
    open fun onPlayerManagerStateChanged(state: ContentState) {}

    /**
     * The deprecated window-index getters follow the same rule as the media-item ones: they return
     * the engine's value, or 0 when no engine is attached.
     */
    override fun getNextWindowIndex(): Int = withPlayer { nextWindowIndex } ?: 0

    override fun getCurrentWindowIndex(): Int = withPlayer { currentWindowIndex } ?: 0

    override fun getPreviousWindowIndex(): Int = withPlayer { previousWindowIndex } ?: 0

    private fun debugLog(message: String) {
        // No-op
    }

    /**
     * Engine of the current manager, or null while the manager has none. withPlayer and the
     * listener helpers read it, and only updatePlayer writes it.
     */
    private var activePlayer: Player? = null

    /**
     * Compares the manager's current engine with activePlayer using equals. On a change, the
     * listeners are detached while activePlayer still names the old engine, and only then is it
     * replaced; the reverse order would remove them from the new engine and leave them on the old
     * one. A null engine ends the method early, but the list keeps the listeners. Example: engine
     * A, then null, then B leaves the listeners on B only.
     */
    private fun updatePlayer() {
        val newPlayer = playerManager.player?.exoPlayerEngine

        if (newPlayer != activePlayer) {
            detachForwardingListeners()

            activePlayer = newPlayer

            if (activePlayer == null) return

            attachForwardingListeners()
        }
    }

    // Listeners that are forwarded to the active player
    private val listeners = mutableListOf<Player.Listener>()

    /**
     * Manager whose state and transport this object follows. init sets it to the pooled audio
     * manager before anything reads it, so withPlayerManager can call into it with no fallback.
     */
    internal var playerManager: PlayerManagerLegacy

    /**
     * Listener for manager state. Only onStateChanged adds behaviour; every other override calls
     * the DefaultStateListener default unchanged.
     */
    val stateListener = object : DefaultStateListener {
        override fun onControlClicked(control: Control) {
            super.onControlClicked(control)
        }

        override fun onUiStateChanged(newState: UIState) {
            super.onUiStateChanged(newState)
        }

        override fun onStateChanged(newState: ContentState) {
            // Re-reads the engine before the hook runs, so the hook and any Player call it makes
            // see the engine that matches newState.
            updatePlayer()

            onPlayerManagerStateChanged(newState)
        }

        override fun onAnalyticsEvent(event: AnalyticsEvent) {
            super.onAnalyticsEvent(event)
        }

        override fun onAdStateChanged(adId: String, newState: AdState) {
            super.onAdStateChanged(adId, newState)
        }

        override fun onAdProgressChanged(progress: Progress) {
            super.onAdProgressChanged(progress)
        }

        override fun onProgressChanged(progress: Progress) {
            super.onProgressChanged(progress)
        }

        override fun onAppEnteredForeground() {
            super.onAppEnteredForeground()
        }

        override fun onAppEnteredBackground() {
            super.onAppEnteredBackground()
        }

        override fun onError(exception: AmaliaException) {
            super.onError(exception)
        }

        override fun onVideoFormatChanged(newFormat: VideoFormat) {
            super.onVideoFormatChanged(newFormat)
        }

        override fun onCues(cues: List<Cue>) {
            super.onCues(cues)
        }
    }

    /**
     * Adds every recorded listener to activePlayer. The ?. call makes this a no-op when no engine
     * is attached.
     */
    private fun attachForwardingListeners() {
        listeners.forEach { listener ->
            activePlayer?.addListener(listener)
        }
    }

    /**
     * Removes every recorded listener from activePlayer. It must run before activePlayer is
     * reassigned, as it does in updatePlayer.
     */
    private fun detachForwardingListeners() {
        listeners.forEach { listener ->
            activePlayer?.removeListener(listener)
        }
    }

    /**
     * Runs once per instance, in a fixed order: get the manager from the pool, bootstrap it, store
     * it, then start the session wiring.
     */
    init {
        // Asks the pool for an audio-type manager keyed by this app's package name.
        val audioPlayerManager = playerManagerPool.getNewOrExistingPlayer(
            context.packageName,
            PlayerManagerType.Audio,
        )

        // Bootstrapping happens before playerManager is assigned and before the manager is
        // published as the active session.
        audioPlayerManager.bootstrapAmaliaPlayer()

        // Assigned before main.launch, so the coroutine below reads an initialized playerManager.
        playerManager = audioPlayerManager

        main.launch {
            // The set call and the collection share one coroutine, so the set completes before
            // collection of activePlayerManager starts.
            sessionRepository.setActivePlayerManagerSession(playerManager)
            // Only non-null values reach the collector, which moves playerManager and the state
            // listener to each new active manager.
            sessionRepository.activePlayerManager
                .filterNotNull()
                .collect(PlayerManagerCollector(this@DefaultMediaSessionPlayerManagerForwarder))
        }
    }

    /**
     * Falls back to the main looper when no engine is attached, so callers always get a non-null
     * Looper.
     */
    override fun getApplicationLooper(): Looper {
        return withPlayer { applicationLooper } ?: Looper.getMainLooper()
    }

    /**
     * Adds the listener to the current engine, if there is one, and records it so that
     * updatePlayer can move it to later engines. Adding the same listener twice stores it twice,
     * and both entries are added to the next engine.
     */
    override fun addListener(listener: Player.Listener) {
        withPlayer { addListener(listener) }
        listeners.add(listener)
    }

    /**
     * Removes the listener from the current engine and drops the first matching entry from the
     * list. An unknown listener leaves the list unchanged.
     */
    override fun removeListener(listener: Player.Listener) {
        withPlayer { removeListener(listener) }
        listeners.remove(listener)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        debugLog("setMediaItems")
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) {
        debugLog("setMediaItems")
    }

    override fun setMediaItems(
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long,
    ) {
        debugLog("setMediaItems")
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        debugLog("setMediaItem")
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        debugLog("setMediaItem")
    }

    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        debugLog("setMediaItem")
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        debugLog("setMediaItem")
    }

    override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        debugLog("addMediaItem")
    }

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        debugLog("addMediaItems")
    }

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        debugLog("addMediaItems")
    }

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        debugLog("moveMediaItem")
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        debugLog("moveMediaItems")
    }

    override fun removeMediaItem(index: Int) {
        debugLog("removeMediaItem")
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        debugLog("removeMediaItems")
    }

    override fun clearMediaItems() {
        debugLog("clearMediaItems")
    }

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        debugLog("replaceMediaItem")
    }

    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>) {
        debugLog("replaceMediaItems")
    }

    /**
     * With no engine, every command reports unavailable, and getAvailableCommands below returns
     * Player.Commands.EMPTY to match.
     */
    override fun isCommandAvailable(command: Int): Boolean {
        return withPlayer { isCommandAvailable(command) } ?: false
    }

    /**
     * Unlike the command checks, this defaults to true, so the session can be advertised before an
     * engine is attached.
     */
    override fun canAdvertiseSession(): Boolean {
        val canAdvertise = withPlayer { canAdvertiseSession() } ?: true
        debugLog("canAdvertiseSession() = $canAdvertise")
        return canAdvertise
    }

    override fun getAvailableCommands(): Player.Commands {
        return withPlayer { availableCommands } ?: Player.Commands.EMPTY
    }

    /**
     * PrepareWithPlayerManager is passed as the block, so it runs with playerManager as receiver
     * even when no engine exists.
     */
    override fun prepare() {
        withPlayerManager(PrepareWithPlayerManager)
    }

    /**
     * Play and pause go to the manager, never to activePlayer, so they reach it while no engine is
     * attached.
     */
    override fun play() {
        withPlayerManager { play() }
    }

    override fun pause() {
        withPlayerManager { pause() }
    }

    /**
     * Reports STATE_IDLE while no engine is attached.
     */
    override fun getPlaybackState(): Int {
        val playbackState = withPlayer { playbackState } ?: Player.STATE_IDLE
        debugLog("getPlaybackState() = $playbackState")
        return playbackState
    }

    override fun getPlaybackSuppressionReason(): Int {
        return withPlayer { playbackSuppressionReason } ?: Player.PLAYBACK_SUPPRESSION_REASON_NONE
    }

    override fun getPlayerError(): PlaybackException? {
        return withPlayer { playerError }
    }

    /**
     * Maps the flag onto the manager's play or pause instead of setting it on the engine.
     * getPlayWhenReady still reads the engine, and reports false with none.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) play() else pause()
    }

    override fun getPlayWhenReady(): Boolean {
        val playWhenReady = withPlayer { playWhenReady } ?: false
        debugLog("getPlayWhenReady() = $playWhenReady")
        return playWhenReady
    }

    /**
     * Setters that go through withPlayer are dropped when no engine is attached. The value is not
     * kept, so a repeat mode set at that time is not applied to a later engine.
     */
    override fun setRepeatMode(repeatMode: Int) {
        withPlayer { this.repeatMode = repeatMode }
    }

    override fun getRepeatMode(): Int {
        return withPlayer { repeatMode } ?: Player.REPEAT_MODE_OFF
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        withPlayer { this.shuffleModeEnabled = shuffleModeEnabled }
    }

    override fun getShuffleModeEnabled(): Boolean {
        return withPlayer { shuffleModeEnabled } ?: false
    }

    override fun isLoading(): Boolean {
        return withPlayer { isLoading } ?: false
    }

    override fun seekToDefaultPosition() {
        debugLog("seekToDefaultPosition")
        withPlayer { seekToDefaultPosition() }
    }

    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        debugLog("seekToDefaultPosition")
        withPlayer { seekToDefaultPosition(mediaItemIndex) }
    }

    override fun seekTo(positionMs: Long) {
        debugLog("seekTo")
        withPlayer { seekTo(positionMs) }
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        debugLog("seekTo")
        withPlayer { seekTo(mediaItemIndex, positionMs) }
    }

    /**
     * Returns 0 when no engine is attached, and seekBack then does nothing.
     */
    override fun getSeekBackIncrement(): Long {
        return withPlayer { seekBackIncrement } ?: 0
    }

    override fun seekBack() {
        debugLog("seekBack")
        withPlayer { seekBack() }
    }

    override fun getSeekForwardIncrement(): Long {
        return withPlayer { seekForwardIncrement } ?: 0
    }

    override fun seekForward() {
        debugLog("seekForward")
        withPlayer { seekForward() }
    }

    /**
     * These public legacy helpers, which are not overrides, map onto media-item calls:
     * hasPreviousWindow and hasPrevious both ask hasPreviousMediaItem, previous uses
     * seekToPrevious, and seekToPreviousWindow uses seekToPreviousMediaItem.
     */
    fun hasPreviousWindow(): Boolean {
        return withPlayer { hasPreviousMediaItem() } ?: false
    }

    fun hasPrevious(): Boolean {
        return withPlayer { hasPreviousMediaItem() } ?: false
    }

    fun previous() {
        debugLog("previous")
        withPlayer { seekToPrevious() }
    }

    fun seekToPreviousWindow() {
        debugLog("seekToPreviousWindow")
        withPlayer { seekToPreviousMediaItem() }
    }

    override fun getMaxSeekToPreviousPosition(): Long {
        return withPlayer { maxSeekToPreviousPosition } ?: 0
    }

    override fun seekToPrevious() {
        debugLog("seekToPrevious")
        withPlayer { seekToPrevious() }
    }

    /**
     * Mirrors the previous-side helpers: both checks ask hasNextMediaItem, next uses seekToNext,
     * and seekToNextWindow uses seekToNextMediaItem.
     */
    fun hasNextWindow(): Boolean {
        return withPlayer { hasNextMediaItem() } ?: false
    }

    fun hasNext(): Boolean {
        return withPlayer { hasNextMediaItem() } ?: false
    }

    fun next() {
        debugLog("next")
        withPlayer { seekToNext() }
    }

    fun seekToNextWindow() {
        debugLog("seekToNextWindow")
        withPlayer { seekToNextMediaItem() }
    }

    override fun seekToNext() {
        debugLog("seekToNext")
        withPlayer { seekToNext() }
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        debugLog("setPlaybackParameters")
        withPlayer { this.playbackParameters = playbackParameters }
    }

    /**
     * Returns PlaybackParameters.DEFAULT when no engine is attached.
     */
    override fun getPlaybackParameters(): PlaybackParameters {
        val playbackParameters = withPlayer { playbackParameters } ?: PlaybackParameters.DEFAULT
        debugLog("getPlaybackParameters() = $playbackParameters")
        return playbackParameters
    }

    override fun setPlaybackSpeed(speed: Float) {
        debugLog("setPlaybackSpeed")
        withPlayer { setPlaybackSpeed(speed) }
    }

    /**
     * Stop goes to the manager through StopReleaseAction, so it reaches the manager with no engine
     * attached.
     */
    override fun stop() {
        debugLog("stop")
        withPlayerManager(StopReleaseAction)
    }

    /**
     * reset is only interpolated into the debugLog message; the block passed, StopReleaseAction2,
     * is the same for either value.
     */
    fun stop(reset: Boolean) {
        debugLog("stop(reset: $reset)")
        withPlayerManager(StopReleaseAction2)
    }

    override fun release() {
        debugLog("release()")
        withPlayerManager { release() }
    }

    override fun getCurrentTracks(): Tracks {
        val currentTracks = withPlayer { currentTracks } ?: Tracks.EMPTY
        debugLog("getCurrentTracks() = $currentTracks")
        return currentTracks
    }

    /**
     * The fallback is DEFAULT_WITHOUT_CONTEXT; the constructor's context is not stored, so no
     * Context-based default is available here.
     */
    override fun getTrackSelectionParameters(): TrackSelectionParameters {
        val trackSelectionParameters =
            withPlayer { trackSelectionParameters } ?: TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT
        debugLog("getTrackSelectionParameters() = $trackSelectionParameters")
        return trackSelectionParameters
    }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        withPlayer { this.trackSelectionParameters = parameters }
    }

    override fun getMediaMetadata(): MediaMetadata {
        val mediaMetadata = withPlayer { mediaMetadata } ?: MediaMetadata.EMPTY
        debugLog("getMediaMetadata() = $mediaMetadata")
        return mediaMetadata
    }

    override fun getPlaylistMetadata(): MediaMetadata {
        val playlistMetadata = withPlayer { playlistMetadata } ?: MediaMetadata.EMPTY
        debugLog("getPlaylistMetadata() = $playlistMetadata")
        return playlistMetadata
    }

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        withPlayer { this.playlistMetadata = mediaMetadata }
    }

    override fun getCurrentTimeline(): Timeline {
        val currentTimeline = withPlayer { currentTimeline } ?: Timeline.EMPTY
        debugLog("getCurrentTimeline() = $currentTimeline")
        return currentTimeline
    }

    override fun getCurrentPeriodIndex(): Int {
        val periodIndex = withPlayer { currentPeriodIndex } ?: 0
        debugLog("getCurrentPeriodIndex() = $periodIndex")
        return periodIndex
    }

    /**
     * Returns null both when the engine has no manifest and when no engine is attached, so callers
     * cannot tell the two cases apart.
     */
    override fun getCurrentManifest(): Any? {
        val manifest = withPlayer { currentManifest }
        debugLog("getCurrentManifest() = $manifest")
        return manifest
    }

    override fun getCurrentMediaItem(): MediaItem? {
        return withPlayer { currentMediaItem }
    }

    override fun getMediaItemCount(): Int {
        val mediaItemCount = withPlayer { mediaItemCount } ?: 0
        debugLog("getMediaItemCount() = $mediaItemCount")
        return mediaItemCount
    }

    /**
     * Returns MediaItem.EMPTY for any index when no engine is attached.
     */
    override fun getMediaItemAt(index: Int): MediaItem {
        return withPlayer { getMediaItemAt(index) } ?: MediaItem.EMPTY
    }

    /**
     * Durations and positions fall back to 0 when there is no engine, not to C.TIME_UNSET.
     */
    override fun getDuration(): Long {
        return withPlayer { duration } ?: 0
    }

    override fun getCurrentPosition(): Long {
        return withPlayer { currentPosition } ?: 0
    }

    override fun getBufferedPosition(): Long {
        return withPlayer { bufferedPosition } ?: 0
    }

    override fun getBufferedPercentage(): Int {
        return withPlayer { bufferedPercentage } ?: 0
    }

    override fun getTotalBufferedDuration(): Long {
        return withPlayer { totalBufferedDuration } ?: 0
    }

    /**
     * Reads the manager's contentState rather than activePlayer.isPlaying, so this follows the
     * manager's own view of playback.
     */
    override fun isPlaying(): Boolean {
        return withPlayerManager { contentState.isPlaying } ?: false
    }

    override fun getContentPosition(): Long {
        return withPlayer { contentPosition } ?: 0
    }

    override fun getContentBufferedPosition(): Long {
        return withPlayer { contentBufferedPosition } ?: 0
    }

    /**
     * Ad playback likewise comes from the manager's adState, while the ad indices below come from
     * the engine.
     */
    override fun isPlayingAd(): Boolean {
        return withPlayerManager { adState.isPlaying } ?: false
    }

    /**
     * With no engine this reports C.INDEX_UNSET, the value Player uses when no ad is playing.
     */
    override fun getCurrentAdGroupIndex(): Int {
        return withPlayer { currentAdGroupIndex } ?: C.INDEX_UNSET
    }

    override fun getCurrentAdIndexInAdGroup(): Int {
        return withPlayer { currentAdIndexInAdGroup } ?: C.INDEX_UNSET
    }

    override fun getContentDuration(): Long {
        return withPlayer { contentDuration } ?: 0
    }

    override fun getCurrentLiveOffset(): Long {
        return withPlayer { currentLiveOffset } ?: 0
    }

    override fun isCurrentMediaItemDynamic(): Boolean {
        return withPlayer { isCurrentMediaItemDynamic } ?: false
    }

    override fun isCurrentMediaItemLive(): Boolean {
        return withPlayer { isCurrentMediaItemLive } ?: false
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        return withPlayer { isCurrentMediaItemSeekable } ?: false
    }

    override fun isCurrentWindowDynamic(): Boolean {
        return withPlayer { isCurrentWindowDynamic } ?: false
    }

    override fun isCurrentWindowLive(): Boolean {
        return withPlayer { isCurrentWindowLive } ?: false
    }

    override fun isCurrentWindowSeekable(): Boolean {
        return withPlayer { isCurrentWindowSeekable } ?: false
    }

    override fun getCurrentMediaItemIndex(): Int {
        return withPlayer { currentMediaItemIndex } ?: 0
    }

    override fun getNextMediaItemIndex(): Int {
        return withPlayer { nextMediaItemIndex } ?: 0
    }

    override fun hasNextMediaItem(): Boolean {
        return withPlayer { hasNextMediaItem() } ?: false
    }

    override fun seekToNextMediaItem() {
        debugLog("seekToNextMediaItem")
        withPlayer { seekToNextMediaItem() }
    }

    override fun getPreviousMediaItemIndex(): Int {
        return withPlayer { previousMediaItemIndex } ?: 0
    }

    override fun hasPreviousMediaItem(): Boolean {
        return withPlayer { hasPreviousMediaItem() } ?: false
    }

    override fun seekToPreviousMediaItem() {
        debugLog("seekToPreviousMediaItem")
        withPlayer { seekToPreviousMediaItem() }
    }

    /**
     * Surface calls reach only the engine present at call time. updatePlayer moves listeners but
     * not surfaces, so a surface set before an engine change is not carried over.
     */
    override fun setVideoSurface(surface: Surface?) {
        withPlayer { setVideoSurface(surface) }
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        withPlayer { setVideoSurfaceHolder(surfaceHolder) }
    }

    override fun clearVideoSurface() {
        withPlayer { clearVideoSurface() }
    }

    override fun clearVideoSurface(surface: Surface?) {
        withPlayer { clearVideoSurface(surface) }
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        withPlayer { clearVideoSurfaceHolder(surfaceHolder) }
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        withPlayer { setVideoSurfaceView(surfaceView) }
    }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        withPlayer { clearVideoSurfaceView(surfaceView) }
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        withPlayer { setVideoTextureView(textureView) }
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        withPlayer { clearVideoTextureView(textureView) }
    }

    override fun getSurfaceSize(): Size {
        return withPlayer { surfaceSize } ?: Size.UNKNOWN
    }

    override fun getCurrentCues(): CueGroup {
        return withPlayer { currentCues } ?: CueGroup.EMPTY_TIME_ZERO
    }

    override fun getDeviceInfo(): DeviceInfo {
        return withPlayer { deviceInfo } ?: DeviceInfo.UNKNOWN
    }

    /**
     * Returns 100 as the volume when no engine is attached, while getVolume below falls back to
     * 1f.
     */
    override fun getDeviceVolume(): Int {
        return withPlayer { deviceVolume } ?: 100
    }

    override fun isDeviceMuted(): Boolean {
        return withPlayer { isDeviceMuted } ?: false
    }

    override fun setDeviceVolume(volume: Int) {
        withPlayer { deviceVolume = volume }
    }

    override fun increaseDeviceVolume() {
        withPlayer { increaseDeviceVolume() }
    }

    override fun decreaseDeviceVolume() {
        withPlayer { decreaseDeviceVolume() }
    }

    override fun setDeviceMuted(muted: Boolean) {
        withPlayer { isDeviceMuted = muted }
    }

    override fun setDeviceVolume(volume: Int, flags: Int) {
        withPlayer { setDeviceVolume(volume, flags) }
    }

    override fun increaseDeviceVolume(flags: Int) {
        withPlayer { increaseDeviceVolume(flags) }
    }

    override fun decreaseDeviceVolume(flags: Int) {
        withPlayer { decreaseDeviceVolume(flags) }
    }

    override fun setDeviceMuted(muted: Boolean, flags: Int) {
        withPlayer { setDeviceMuted(muted, flags) }
    }

    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
        withPlayer { setAudioAttributes(audioAttributes, handleAudioFocus) }
    }

    override fun getAudioAttributes(): AudioAttributes {
        return withPlayer { audioAttributes } ?: AudioAttributes.DEFAULT
    }

    override fun setVolume(volume: Float) {
        withPlayer { this.volume = volume }
    }

    override fun getVolume(): Float {
        return withPlayer { volume } ?: 1f
    }

    override fun getVideoSize(): VideoSize {
        return withPlayer { videoSize } ?: VideoSize.UNKNOWN
    }

    /**
     * Runs block with playerManager as receiver and returns its result unchanged. Unlike
     * withPlayer, it has no null path, and it is protected so that subclasses can reach the
     * manager.
     */
    protected fun <R> withPlayerManager(block: PlayerManagerLegacy.() -> R): R {
        return block(this.playerManager)
    }

    /**
     * Runs block on activePlayer and returns its result, or null when no engine is attached.
     * Callers turn that null into their own fallback with the elvis operator: for example,
     * getDeviceVolume gives 100 and getCurrentAdGroupIndex gives C.INDEX_UNSET.
     */
    private fun <R> withPlayer(block: Player.() -> R): R? {
        return activePlayer?.let(block)
    }
}
