/*
 * Serializable response body whose playlists field holds the decoded list of game lists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class GamePlaylistsDto(
    val playlists: List<GameListDto>,
)
