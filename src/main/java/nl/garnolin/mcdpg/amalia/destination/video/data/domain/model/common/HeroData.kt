/*
 * Holds the data for a hero component: text, poster and background image URLs, teaser metadata,
 * and push and favourite flags. The call-to-action text and link and the video URL and thumbnail
 * may each be null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

public data class HeroData(
    val id: String,
    val urn: String,
    val title: String,
    val superTitle: String,
    val description: String,
    val posterImageUrl: String,
    val backgroundImageUrl: String,
    val callToActionText: String?,
    val callToActionLink: NavLink?,
    val teaserMetaData: TeaserMetaData,
    val videoUrl: String?,
    val videoThumbnailUrl: String?,
    val pushEnabled: Boolean,
    val favouriteEnabled: Boolean,
    val type: Type,
) : ComponentData {

    /**
     * A `when` over Type must cover all seven values, Unknown included, unless it has an else
     * branch.
     */
    enum class Type {
        Featured,
        Show,
        Channel,
        Segment,
        Keyword,
        Album,
        Unknown,
    }
}
