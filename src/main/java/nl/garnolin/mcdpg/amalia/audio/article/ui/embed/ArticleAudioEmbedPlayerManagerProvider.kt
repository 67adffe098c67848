/*
 * Hands out a single audio player manager and keeps the last one in a field, so each call builds
 * on the one before. That manager is reused unless it has been released, and otherwise a manager
 * is fetched from the pool by player id with the Audio type. Either way, the state listener ends
 * up attached only to the manager that is returned.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener

internal class ArticleAudioEmbedPlayerManagerProvider(
    private val playerManagerPool: PlayerManagerPool,
) {
    private var currentPlayerManager: PlayerManager? = null

    private fun createPlayerManager(
        playerId: String,
        mediaSource: ArticleAudioMediaSource?,
    ): PlayerManager {
        val manager = playerManagerPool.getNewOrExistingPlayer(playerId, PlayerManagerType.Audio)
        // Sets the source only when one is given and it differs from the current one.
        if (mediaSource != null && manager.src != mediaSource) manager.setSource(mediaSource)
        return manager
    }

    private fun getPlayer(
        playerManager: PlayerManager?,
        stateListener: StateListener,
        playerId: String,
        mediaSource: ArticleAudioMediaSource?,
    ): PlayerManager {
        if (playerManager == null) return createPlayerManager(playerId, mediaSource)
        // Detaching first keeps the listener from being added twice to a reused manager. It also
        // leaves the listener off a released manager.
        playerManager.removeStateListener(stateListener)
        // A live current manager is returned unchanged, and playerId and mediaSource are used only
        // when the pool is asked again.
        return if (playerManager.released) {
            createPlayerManager(playerId, mediaSource)
        } else {
            playerManager
        }
    }

    fun getPlayerManager(
        playerKey: String,
        source: ArticleAudioMediaSource?,
        stateListener: StateListener,
    ): PlayerManager {
        val playerManager = getPlayer(currentPlayerManager, stateListener, playerKey, source)
        return playerManager.also {
            it.addStateListener(stateListener)
            currentPlayerManager = it
        }
    }
}
