/*
 * Serializable shape of one game entry: its id, title, subtitle and nested icon object.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class GameListItemDto(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: GameIconDto
)
