/*
 * Serializes the UnknownComponent singleton. Decoding returns the object without looking at the
 * input, and encoding writes a structure whose only field is componentName.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.deserializer

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.UnknownComponent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UnknownComponentSerializer : KSerializer<UnknownComponent> {
    /**
     * The descriptor declares one string element at index 0, and serialize uses that index when it
     * writes componentName.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(UnknownComponent::class.java.name) {
        element(
            elementName = "componentName",
            descriptor = PrimitiveSerialDescriptor("componentName", PrimitiveKind.STRING)
        )
    }

    /**
     * Returns the singleton without reading any field from the decoder, so the unknown component's
     * JSON content is dropped.
     */
    override fun deserialize(decoder: Decoder): UnknownComponent {
        return UnknownComponent
    }

    override fun serialize(encoder: Encoder, value: UnknownComponent) {
        // Writes componentName through the ComponentName serializer rather than as raw text, then
        // closes the same composite that beginStructure opened.
        encoder.beginStructure(descriptor).also { composite ->
            composite.encodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Component.ComponentName.serializer(),
                value = UnknownComponent.componentName
            )
        }.endStructure(descriptor)
    }
}
