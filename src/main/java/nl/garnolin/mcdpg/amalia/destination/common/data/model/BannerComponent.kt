/*
 * Models a banner component for kotlinx.serialization: a component name, optional content id and
 * link, and images keyed by size, with absent fields decoding to null or an empty map.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.BannerImageSizeSerializer
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerComponent(
    override val componentName: ComponentName,
    val contentId: String? = null,
    val images: Map<@Serializable(with = BannerImageSizeSerializer::class) ImageSize, Image?> = emptyMap(),
    val link: Link? = null,
): Component() {

    @Serializable
    enum class ImageSize {
        /**
         * Serial names set the encoded text, so renaming a constant leaves the format unchanged.
         */
        @SerialName("xsmall")
        ExtraSmall,
        @SerialName("small")
        Small,
        @SerialName("medium")
        Medium,
        @SerialName("large")
        Large,
        @SerialName("xlarge")
        ExtraLarge,
        /**
         * Without a SerialName, its serial name defaults to the constant's name, Unknown.
         */
        Unknown
    }
}
