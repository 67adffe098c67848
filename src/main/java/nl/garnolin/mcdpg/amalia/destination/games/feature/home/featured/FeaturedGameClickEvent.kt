/*
 * Carries the clicked game's id, its position in the list and the slug of its featured list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

data class FeaturedGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val featuredListSlug: String,
)
