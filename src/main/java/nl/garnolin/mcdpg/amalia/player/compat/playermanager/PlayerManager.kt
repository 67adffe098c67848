/*
 * Exposes a player manager whose whole PlayerManagerDelegate contract is forwarded, by Kotlin
 * class delegation, to the wrapped delegate. Its Factory passes creation requests straight to the
 * legacy delegate factory.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanager

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerDelegate
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerDelegateLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

/**
 * Every interface member not overridden here goes to delegate. Because delegate is public, callers
 * can still reach the concrete implementation.
 */
class PlayerManager(val delegate: PlayerManagerDelegate) : PlayerManagerDelegate by delegate {

    class Factory(
        private val playerManagerDelegateLegacyFactory: PlayerManagerDelegateLegacy.Factory,
    ) {
        fun createLegacy(
            key: String,
            type: PlayerManagerType,
            block: (suspend PlayerManagerLegacy.() -> Boolean)? = null,
        ) {
            playerManagerDelegateLegacyFactory.create(key, type, block)
        }
    }
}
