/*
 * Wraps the featured game lists as one ordered, immutable list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class GameFeatured(
    val featured: ImmutableList<GameList>,
)
