/*
 * Carries which game was tapped, its list position and playlist slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists

internal data class PlaylistsGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val playlistSlug: String,
)
