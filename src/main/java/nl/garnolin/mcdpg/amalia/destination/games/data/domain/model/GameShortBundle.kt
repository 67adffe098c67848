/*
 * Groups an immutable list of game items under an id, title and subtitle, with a tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class GameShortBundle(
    val id: String,
    val title: String,
    val subtitle: String,
    val items: ImmutableList<GameListItem>,
    val containsMoreItems: Boolean,
    val trackingVariables: TrackingVariables,
) {
    /**
     * Holds only the slug used for tracking.
     */
    data class TrackingVariables(val slug: String)
}
