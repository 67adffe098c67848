package nl.garnolin.mcdpg.amalia.player.common.properties

import java.util.concurrent.ConcurrentHashMap

/**
 * A store of key/value properties: some for every player, some for one player only (keyed by the
 * player's key). A player's view merges both, its own values winning over shared ones.
 */
open class AmaliaPlayerProperties {
    private val shared = ConcurrentHashMap<String, Any>()
    private val perPlayer = ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>()

    /**
     * Sets a property for every player.
     */
    fun put(key: String, value: Any) {
        shared[key] = value
    }

    /**
     * Removes a property set for every player; properties of single players stay.
     */
    fun remove(key: String) {
        shared.remove(key)
    }

    /**
     * Sets a property for the player with the given key only.
     */
    fun putForPlayer(playerKey: String, key: String, value: Any) {
        perPlayer.getOrPut(playerKey) { ConcurrentHashMap() }[key] = value
    }

    /**
     * A snapshot of the properties that apply to the given player.
     */
    fun getProperties(playerKey: String): Map<String, Any?> {
        return HashMap<String, Any?>(shared).apply {
            perPlayer[playerKey]?.let { putAll(it) }
        }
    }
}
