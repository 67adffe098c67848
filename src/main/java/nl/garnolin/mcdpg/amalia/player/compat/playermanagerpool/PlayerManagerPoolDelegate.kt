/*
 * Declares the contract that both the combined pool and the legacy adapter implement: bulk pause
 * and release split into audio and video, stopping others, the active player and keyed player
 * lookup.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager

interface PlayerManagerPoolDelegate {

    fun pauseAll()

    fun pauseAllAudio()

    fun pauseAllVideos()

    fun releaseAll()

    fun releaseAllAudio()

    fun releaseAllVideos()

    fun stopOthers(except: PlayerManager)

    /**
     * Null when the pool has no player active.
     */
    val activePlayer: PlayerManager?

    /**
     * Get a new or existing player from the pool.
     */
    fun getNewOrExistingPlayer(
        key: String,
        type: PlayerManagerType,
        preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)? = null
    ): PlayerManager
}
