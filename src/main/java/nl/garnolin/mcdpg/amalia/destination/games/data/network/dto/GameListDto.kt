/*
 * Serializable shape of a titled game list, holding its entries and a nested tracking object.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class GameListDto(
    val title: String,
    val items: List<GameListItemDto>,
    val tracking: TrackingVariables
) {

    /**
     * Maps the tracking object, which carries only a slug.
     */
    @Serializable
    data class TrackingVariables(
        val slug: String
    )
}
