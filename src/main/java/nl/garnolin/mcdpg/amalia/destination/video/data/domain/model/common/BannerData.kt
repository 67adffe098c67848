/*
 * A banner component with images keyed by size, a link, and teaser metadata.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class BannerData(
    val id: String,
    val images: Map<ImageSize, String>,
    val linkTitle: String,
    val linkUrl: NavLink,
    val teaserMetaData: TeaserMetaData
) : ComponentData {

    /**
     * Sizes used as keys into the images map.
     */
    enum class ImageSize {
        Undefined,
        ExtraSmall,
        Small,
        Medium,
        Large,
        ExtraLarge
    }
}
