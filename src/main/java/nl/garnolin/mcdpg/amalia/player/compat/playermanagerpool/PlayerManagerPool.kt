/*
 * Routes every pause, release and stop request to each delegate in allPlayerPools, which here
 * holds only the legacy delegate, so one call reaches all pools. Player lookup skips that list and
 * goes straight to the legacy delegate. The active player is read from all delegates at once, and
 * the pool refuses to report one when more than one delegate claims an active player.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager

/**
 * A pool of players.
 *
 * Only one player can be active at a time.
 */
class PlayerManagerPool(
    private val playerManagerPoolDelegateLegacy: PlayerManagerPoolDelegateLegacy
) : PlayerManagerPoolDelegate {

    /**
     * Bulk operations walk this list in order, so any delegate added here also receives every
     * pause, release and stopOthers call.
     */
    private val allPlayerPools = listOf<PlayerManagerPoolDelegate>(
        playerManagerPoolDelegateLegacy
    )

    override fun pauseAll() = allPlayerPools.forEach { it.pauseAll() }

    override fun pauseAllAudio() = allPlayerPools.forEach { it.pauseAllAudio() }

    override fun pauseAllVideos() = allPlayerPools.forEach { it.pauseAllVideos() }

    override fun releaseAll() = allPlayerPools.forEach { it.releaseAll() }

    override fun releaseAllAudio() = allPlayerPools.forEach { it.releaseAllAudio() }

    override fun releaseAllVideos() = allPlayerPools.forEach { it.releaseAllVideos() }

    /**
     * Goes to the legacy delegate directly rather than through allPlayerPools, so a delegate added
     * to the list would not serve lookups.
     */
    override fun getNewOrExistingPlayer(
        key: String,
        type: PlayerManagerType,
        preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)?
    ): PlayerManager = playerManagerPoolDelegateLegacy.getNewOrExistingPlayer(key, type, preAutoPlayCheck)


    override fun stopOthers(except: PlayerManager) = allPlayerPools.forEach { it.stopOthers(except) }

    /**
     * Delegates without an active player drop out through mapNotNull: zero left gives null, one
     * gives that player, and two or more throw IllegalStateException through error.
     */
    override val activePlayer: PlayerManager? get() =  allPlayerPools.mapNotNull { it.activePlayer }.also {
        if (it.size > 1) {
            error("Multiple players are concurrently active!")
        }
    }.firstOrNull()
}
