/*
 * A tile for a show poster with an optional label, an image URL and a required link.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class ShowPosterData(
    val showId: String,
    val label: String?,
    val imageUrl: String,
    val link: NavLink,
    val teaserMetaData: TeaserMetaData
) : TileData
