/*
 * Favourite item as it is shown, with no type.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.model

data class Favourite(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val subtitle: String? = null,
    val episodeCount: Int? = null
)
