/*
 * Wraps a PlayerManagerPool in a public facade that forwards each call unchanged: the pause
 * methods map to the pool's pause calls, and the stop methods map to its release calls. As with
 * the device id provider, the shared instance is fetched lazily from the Amalia Koin context.
 */
package nl.garnolin.mcdpg.amalia.client.api

import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

public class MCDPGAmaliaPlayerManagerPool(private val playerManagerPool: PlayerManagerPool) {
    public val activePlayerManager: PlayerManager?
        get() = playerManagerPool.activePlayer

    public fun pauseAllAudio() {
        playerManagerPool.pauseAllAudio()
    }

    public fun pauseAllPlayers() {
        playerManagerPool.pauseAll()
    }

    public fun pauseAllVideos() {
        playerManagerPool.pauseAllVideos()
    }

    /**
     * Stopping means a release on the pool, not a pause, for audio and likewise for videos and all
     * players.
     */
    public fun stopAllAudio() {
        playerManagerPool.releaseAllAudio()
    }

    public fun stopAllPlayers() {
        playerManagerPool.releaseAll()
    }

    public fun stopAllVideos() {
        playerManagerPool.releaseAllVideos()
    }

    public companion object {
        public val instance: MCDPGAmaliaPlayerManagerPool by lazy {
            AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances")
                .get<MCDPGAmaliaPlayerManagerPool>()
        }
    }
}
