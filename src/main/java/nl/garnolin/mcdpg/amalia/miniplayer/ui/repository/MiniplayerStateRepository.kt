/*
 * Mirrors the state and progress of the currently active PlayerManager into state flows, and
 * forwards stop and play or pause commands to that manager. On construction it launches a
 * collector on the IO dispatcher. For each active manager emitted, the collector detaches the
 * listener from the previous manager, swaps the reference, and attaches the listener to the new
 * one. The listener writes the content state, an active flag derived from it, and the progress
 * into the flows. Until the first emission playerManager is null, so the commands do nothing and
 * getMediaSource returns null.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.repository

import nl.garnolin.mcdpg.amalia.miniplayer.ui.util.isActive
import nl.garnolin.mcdpg.amalia.player.compat.activeplayer.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MiniplayerStateRepository(
    private val playerManagerSessionRepository: AmaliaPlayerManagerSessionRepository,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * This is a getter, so each access creates a new scope over ioDispatcher.
     */
    private val io: CoroutineScope
        get() = CoroutineScope(context = ioDispatcher)

    private var playerManager: PlayerManager? = null

    val contentState = MutableStateFlow<ContentState>(ContentState.Idle())
    val contentProgress = MutableStateFlow(
        value = Progress(
            type = Progress.Type.Content
        )
    )

    @Suppress("PropertyName")
    internal val isActive = MutableStateFlow(value = false)

    private val stateListener = object : DefaultStateListener {
        override fun onStateChanged(state: ContentState) {
            contentState.value = state
            isActive.value = state.isActive()
        }

        override fun onProgressChanged(progress: Progress) {
            contentProgress.value = progress
        }
    }

    init {
        io.launch {
            playerManagerSessionRepository.activePlayerManager.collect {
                // This runs before the reassignment so that the listener comes off the outgoing
                // manager and not the new one. When there is no previous manager, it does nothing.
                unregisterStateListener()

                playerManager = it

                registerStateListener()
            }
        }
    }

    private fun registerStateListener() = playerManager?.addStateListener(stateListener = stateListener)

    private fun unregisterStateListener() = playerManager?.removeStateListener(stateListener = stateListener)

    fun stop() {
        playerManager?.release()
    }

    fun togglePlayPause() {
        playerManager?.togglePlayPause()
    }

    fun getMediaSource(): AmaliaMediaSource? = playerManager?.src

}
