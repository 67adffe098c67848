/*
 * Groups a game variant's publications; decoding fails if any field is missing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class GameVariantDto(
    val variantId: String,
    val name: String,
    val publications: List<GamePublicationItemDto>,
)
