/*
 * Maps a GameListDto to a domain GameList. The title is copied, and items are converted one by one
 * through GameListItemConverter in the same order. Only the tracking slug is carried into
 * TrackingVariables.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameListDto
import kotlinx.collections.immutable.toImmutableList

class GameListConverter(
    private val gameListItemConverter: GameListItemConverter,
) {
    fun from(dto: GameListDto): GameList = GameList(
        title = dto.title,
        items = dto.items.map { gameListItemConverter.from(it) }.toImmutableList(),
        trackingVariables = GameList.TrackingVariables(slug = dto.tracking.slug),
    )
}
