/*
 * Wraps the playlists as an immutable list of titled game lists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class GamePlaylists(
    val playlists: ImmutableList<GameList>,
)
