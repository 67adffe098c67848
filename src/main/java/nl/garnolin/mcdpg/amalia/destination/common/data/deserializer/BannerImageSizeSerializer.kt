package nl.garnolin.mcdpg.amalia.destination.common.data.deserializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import nl.garnolin.mcdpg.amalia.destination.common.data.model.BannerComponent

/**
 * Reads banner image size keys by their serial names ("xsmall", "small", ...); a key the app does
 * not know becomes [BannerComponent.ImageSize.Unknown] instead of failing the whole banner.
 */
internal object BannerImageSizeSerializer : KSerializer<BannerComponent.ImageSize> {
    private val enumDescriptor = BannerComponent.ImageSize.serializer().descriptor

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BannerComponent.ImageSize.Lenient", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BannerComponent.ImageSize {
        val name = decoder.decodeString()
        val index = enumDescriptor.getElementIndex(name)
        return BannerComponent.ImageSize.entries.getOrNull(index) ?: BannerComponent.ImageSize.Unknown
    }

    override fun serialize(encoder: Encoder, value: BannerComponent.ImageSize) {
        encoder.encodeString(enumDescriptor.getElementName(value.ordinal))
    }
}
