/*
 * Builds GameShortBundles by passing every bundle DTO through GameShortBundleConverter in order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundles
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.ShortBundlesDto
import kotlinx.collections.immutable.toImmutableList

class GameShortBundlesConverter(
    private val gameShortBundleConverter: GameShortBundleConverter,
) {

    /**
     * An empty bundles list yields an empty immutable list rather than an error.
     */
    fun from(dto: ShortBundlesDto) = GameShortBundles(
        shortBundles = dto.bundles.map(gameShortBundleConverter::from).toImmutableList(),
    )
}
