/*
 * Maps a short bundle network DTO to the domain GameShortBundle. Each item goes through
 * GameListItemConverter, and item order is kept.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.ShortBundleDto
import kotlinx.collections.immutable.toImmutableList

class GameShortBundleConverter(
    private val gameListItemConverter: GameListItemConverter,
) {

    /**
     * The playlistId becomes the bundle id, and the items are collected into an immutable list.
     * Only the slug is carried over from the tracking object.
     */
    fun from(dto: ShortBundleDto) = GameShortBundle(
        id = dto.playlistId,
        title = dto.title,
        subtitle = dto.subtitle,
        items = dto.items.map(gameListItemConverter::from).toImmutableList(),
        containsMoreItems = dto.containsMoreItems,
        trackingVariables = dto.tracking.let { tracking ->
            GameShortBundle.TrackingVariables(
                slug = tracking.slug,
            )
        }
    )
}
