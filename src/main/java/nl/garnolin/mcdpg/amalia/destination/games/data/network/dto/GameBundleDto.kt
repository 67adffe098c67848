/*
 * Describes a titled bundle of game list items with a tracking slug, in a form
 * kotlinx.serialization can encode and decode.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class GameBundleDto(
    val title: String,
    val subtitle: String,
    val items: List<GameListItemDto>,
    val tracking: TrackingVariables,
) {
    @Serializable
    data class TrackingVariables(
        val slug: String,
    )
}
