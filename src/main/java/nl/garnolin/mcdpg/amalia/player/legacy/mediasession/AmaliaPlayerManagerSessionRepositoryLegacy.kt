/*
 * Keeps the currently active legacy player manager as a StateFlow that is null until a session is
 * set and again after clear.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy

class AmaliaPlayerManagerSessionRepositoryLegacy {

	private val mutableActivePlayerManager: MutableStateFlow<PlayerManagerLegacy?> = MutableStateFlow(null)
	/**
	 * Read-only view of the same flow; as a StateFlow it skips emissions for an equal value, so
	 * setting the same manager twice notifies collectors once.
	 */
	val activePlayerManager: StateFlow<PlayerManagerLegacy?> = mutableActivePlayerManager

	fun setActivePlayerManagerSession(playerManager: PlayerManagerLegacy) {
		mutableActivePlayerManager.value = playerManager
	}

	fun clear() {
		mutableActivePlayerManager.value = null
	}
}
