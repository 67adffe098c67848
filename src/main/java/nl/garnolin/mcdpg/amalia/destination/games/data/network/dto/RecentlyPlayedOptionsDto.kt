/*
 * Wraps the recently played entries; options has no default, so decoding needs it, though the list
 * may be empty.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyPlayedOptionsDto(
    val options: List<RecentlyPlayedOptionItemDto>
)
