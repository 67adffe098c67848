/*
 * Wraps a legacy player manager in a compat PlayerManager through a legacy delegate, and unwraps
 * it by reading that delegate's manager back.
 */
package nl.garnolin.mcdpg.amalia.player.compat.mapper

import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerDelegateLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

class PlayerManagerMapper {
    fun toCompat(legacy: PlayerManagerLegacy): PlayerManager {
        return PlayerManager(
            PlayerManagerDelegateLegacy(legacy)
        )
    }

    fun toLegacy(compat: PlayerManager): PlayerManagerLegacy {
        // Requires a delegate of type PlayerManagerDelegateLegacy; any other delegate makes the
        // cast throw ClassCastException.
        return (compat.delegate as PlayerManagerDelegateLegacy).playerManager
    }
}
