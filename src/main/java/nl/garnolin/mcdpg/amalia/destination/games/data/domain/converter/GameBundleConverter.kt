/*
 * Turns a network bundle DTO into the domain GameBundle. Title and subtitle are copied across,
 * each item goes through GameListItemConverter in order into an immutable list, and only the
 * tracking slug is kept.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameBundleDto
import kotlinx.collections.immutable.toImmutableList

class GameBundleConverter(
    private val gameListItemConverter: GameListItemConverter,
) {
    fun from(dto: GameBundleDto): GameBundle = GameBundle(
        title = dto.title,
        subtitle = dto.subtitle,
        items = dto.items.map { gameListItemConverter.from(it) }.toImmutableList(),
        trackingVariables = GameBundle.TrackingVariables(slug = dto.tracking.slug),
    )
}
