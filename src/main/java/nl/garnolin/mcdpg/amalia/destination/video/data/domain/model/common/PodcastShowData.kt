/*
 * A tile carrying a show's id, text, image URL, navigation target and teaser metadata.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class PodcastShowData(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val link: NavLink,
    val teaserMetaData: TeaserMetaData
) : TileData
