/*
 * Converts a playlists DTO into GamePlaylists by running every entry through GameListConverter,
 * and rejects a result with no playlists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePlaylists
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePlaylistsDto
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import kotlinx.collections.immutable.toImmutableList

class GamePlaylistsConverter(
    private val gameListConverter: GameListConverter,
) {
    fun from(dto: GamePlaylistsDto): GamePlaylists {
        val playlists = dto.playlists.map { gameListConverter.from(it) }.toImmutableList()

        // Every list is converted before this check. Zero playlists throws
        // AmaliaIllegalStateException, so a returned GamePlaylists always holds at least one
        // playlist.
        return if (playlists.isEmpty()) {
            throw AmaliaIllegalStateException("No game playlists found.")
        } else {
            GamePlaylists(
                playlists = playlists,
            )
        }
    }
}
