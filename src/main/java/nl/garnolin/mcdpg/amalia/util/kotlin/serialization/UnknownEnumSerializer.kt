package nl.garnolin.mcdpg.amalia.util.kotlin.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes an enum by its constant name; a name the app does not know (a newer backend value)
 * decodes to [unknownValue] instead of failing the whole response. Names are matched ignoring
 * case.
 */
abstract class UnknownEnumSerializer<T : Enum<T>>(
    private val values: Array<T>,
    private val unknownValue: T,
) : KSerializer<T> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(unknownValue.declaringJavaClass.name, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): T {
        val name = decoder.decodeString()
        return values.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: unknownValue
    }
}
