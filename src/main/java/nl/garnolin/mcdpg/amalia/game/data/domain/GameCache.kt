/*
 * Keeps mapped games in memory, keyed by id; a later set for the same id replaces the earlier
 * entry.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import java.util.concurrent.ConcurrentHashMap

internal class GameCache {
    /**
     * ConcurrentHashMap lets coroutines on different threads read and write the map at the same
     * time.
     */
    private val games: MutableMap<String, AmaliaGame> = ConcurrentHashMap()

    fun set(game: AmaliaGame) {
        games[game.id] = game
    }

    fun get(id: String): AmaliaGame? = games[id]
}
