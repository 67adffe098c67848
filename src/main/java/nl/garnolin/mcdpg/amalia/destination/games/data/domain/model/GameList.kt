/*
 * Holds a titled, immutable list of game items plus a tracking slug, and is used by both
 * GameFeatured and GamePlaylists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class GameList(
    val title: String,
    val items: ImmutableList<GameListItem>,
    val trackingVariables: TrackingVariables,
) {

    data class TrackingVariables(
        val slug: String,
    )
}
