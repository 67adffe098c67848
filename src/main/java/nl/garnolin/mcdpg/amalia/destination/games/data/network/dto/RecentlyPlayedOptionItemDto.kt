/*
 * One recently played game entry; no field has a default, so decoding needs its id, title and
 * icon.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyPlayedOptionItemDto(
    val gameId: String,
    val title: String,
    val icon: GameIconDto
)
