/*
 * Puts the legacy player pool behind the compat interface, using the mapper to turn legacy players
 * into compat ones on the way out and compat players into legacy ones on the way in. Pause and
 * release calls pass straight through unchanged. For lookups, the caller's check is wrapped so
 * that the legacy pool can run it against its own player type.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.mapper.PlayerManagerMapper
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerPoolLegacy

class PlayerManagerPoolDelegateLegacy(
    private val pool: PlayerManagerPoolLegacy,
    private val mapper: PlayerManagerMapper
) : PlayerManagerPoolDelegate {

    override fun getNewOrExistingPlayer(
        key: String,
        type: PlayerManagerType,
        preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)?
    ): PlayerManager {
        // The legacy pool hands over legacy players, so the wrapper converts each one with
        // mapper.toCompat before calling the caller's check. A null check stays null, so no
        // callback is passed on.
        val wrappedPreAutoPlayCheck: (suspend (PlayerManagerLegacy) -> Boolean)? = if (preAutoPlayCheck != null) {
            { player ->
                preAutoPlayCheck.invoke(mapper.toCompat(player))
            }
        } else null
        // The wrapped check goes in as the legacy pool's onCreate argument, so that pool decides
        // when, and whether, it runs.
        val playerManagerDelegateLegacy = pool.getNewOrExistingPlayer(
            key = key,
            type = type,
            onCreate = wrappedPreAutoPlayCheck
        )
        return mapper.toCompat(playerManagerDelegateLegacy)
    }

    /**
     * The compat player is mapped back to its legacy form so that the legacy pool can recognise
     * which player to spare.
     */
    override fun stopOthers(except: PlayerManager) = pool.stopOthers(except = mapper.toLegacy(except))

    /**
     * Null whenever the legacy pool has no active player; otherwise that player is mapped to its
     * compat form.
     */
    override val activePlayer: PlayerManager? get() = pool.activePlayer?.let { mapper.toCompat(it) }

    override fun pauseAll() = pool.pauseAll()

    override fun pauseAllAudio() = pool.pauseAllAudio()

    override fun pauseAllVideos() = pool.pauseAllVideos()

    override fun releaseAll() = pool.releaseAll()

    override fun releaseAllAudio() = pool.releaseAllAudio()

    override fun releaseAllVideos() = pool.releaseAllVideos()
}
