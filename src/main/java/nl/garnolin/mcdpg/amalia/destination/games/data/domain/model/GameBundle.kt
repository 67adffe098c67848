/*
 * Groups game list items under a title and subtitle, kept in an ImmutableList.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class GameBundle(
    val title: String,
    val subtitle: String,
    val items: ImmutableList<GameListItem>,
    val trackingVariables: TrackingVariables,
) {

    /**
     * Carries only the slug used for tracking this bundle.
     */
    data class TrackingVariables(
        val slug: String,
    )
}
