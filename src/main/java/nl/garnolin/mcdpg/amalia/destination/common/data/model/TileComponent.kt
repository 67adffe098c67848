/*
 * Holds one tile's display and asset data as a kotlinx-serializable subtype of Component; every
 * property except componentName has a default, so JSON missing those keys still decodes, with
 * absent nullable fields left null.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * The JSON key contentAccessCategory is read into contentAccessCategoryString, authLevel falls
 * back to "free", and type falls back to Unknown.
 */
@Serializable
data class TileComponent(
    override val componentName: Component.ComponentName,
    val assetId: Long? = null,
    val assetType: String? = null,
    val authLevel: String = "free",
    val description: String? = null,
    val durationMs: Long? = null,
    val footer: String? = null,
    val image: Image? = null,
    val label: String? = null,
    val link: Link? = null,
    val publicationTimeStampMs: Long? = null,
    val subTitle: String? = null,
    val superTitle: String? = null,
    val title: String? = null,
    val titlePrefix: String? = null,
    val type: Type = Type.Unknown,
    @SerialName("contentAccessCategory")
    val contentAccessCategoryString: String? = null
) : Component() {

    /**
     * Yields the id as text, for example 42 becomes "42", and a null assetId gives an empty
     * string.
     */
    val assetIdString get() = assetId?.toString() ?: ""

    /**
     * Decoded by exact constant name, since no constant carries its own SerialName.
     */
    enum class Type {
        Album,
        Bar,
        Hero,
        Highlight,
        PodcastRowItem,
        Poster,
        Row,
        Responsive,
        Single,
        Square,
        Unknown
    }
}
