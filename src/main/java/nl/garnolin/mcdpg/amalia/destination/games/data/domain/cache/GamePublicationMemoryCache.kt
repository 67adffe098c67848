/*
 * Keeps game publications in an in-memory map keyed by publicationId, so a lookup by id returns
 * the last one stored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication

class GamePublicationMemoryCache {
    private val publications = mutableMapOf<String, GamePublication>()
    fun get(id: String): GamePublication? = publications[id]
    fun put(publication: GamePublication) {
        // A second put with the same publicationId replaces the earlier entry.
        publications[publication.publicationId] = publication
    }
}
