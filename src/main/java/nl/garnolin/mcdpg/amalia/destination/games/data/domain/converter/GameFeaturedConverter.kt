/*
 * Maps a featured DTO to GameFeatured by converting each list in order with GameListConverter into
 * an immutable list; an empty input gives an empty result.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameFeatured
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameFeaturedDto
import kotlinx.collections.immutable.toImmutableList

class GameFeaturedConverter(
    private val gameListConverter: GameListConverter,
) {
    fun from(dto: GameFeaturedDto): GameFeatured = GameFeatured(
        featured = dto.featured.map { gameListConverter.from(it) }.toImmutableList(),
    )
}
