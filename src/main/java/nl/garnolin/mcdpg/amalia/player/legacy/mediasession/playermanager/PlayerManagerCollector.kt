/*
 * For each PlayerManagerLegacy emitted by a flow, moves the forwarder's state listener from its
 * current manager to the new one.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import kotlinx.coroutines.flow.FlowCollector

class PlayerManagerCollector(private val forwarder: DefaultMediaSessionPlayerManagerForwarder) : FlowCollector<PlayerManagerLegacy> {
    override suspend fun emit(value: PlayerManagerLegacy) {
        // Must run before the reassignment below, or the old manager keeps the listener
        // registered.
        forwarder.playerManager.removeStateListener(forwarder.stateListener)
        forwarder.playerManager = value
        forwarder.playerManager.addStateListener(forwarder.stateListener)
    }
}
