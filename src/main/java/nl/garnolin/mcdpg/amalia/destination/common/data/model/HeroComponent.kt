/*
 * Holds the data of one hero block as a kotlinx-serializable Component subtype; every field except
 * componentName has a default, so input that lacks them still decodes.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Tag
import nl.garnolin.mcdpg.amalia.model.Image

@Serializable
data class HeroComponent(override val componentName: Component.ComponentName,
                    val contentId: String? = null,
                    val urn: String? = null,
                    val backgroundImage: Image? = null,
                    val callToActionText: String? = null,
                    val description: String? = null,
                    val keywordsAndSegments: List<Tag>? = null,
                    val link: Link? = null,
                    val posterImage: Image? = null,
                    val superTitle: String? = null,
                    val title: String? = null, // Main Title
                    val type: Type = Type.Unknown,
                    val backgroundVideo: BackgroundVideo? = null,
                    val backgroundVideoThumbnail: Image? = null,
                    val pushEnabled: Boolean = false,
                    val favouriteEnabled: Boolean = false,
                    val contentCount: Int? = null
) : Component() {
    /**
     * Kinds of content a hero can show; Unknown is the value used when the input gives no type.
     */
    enum class Type {
        /**
         * Constants are serialized by their names, so renaming one changes the expected string.
         */
        Featured, Show, Channel, Segment, Keyword, Album, Unknown
    }
}
