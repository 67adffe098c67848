package nl.garnolin.mcdpg.amalia.destination.common.data.deserializer

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * A JSON transforming serializer that ensures the input is wrapped in a JSON array.
 *
 * This serializer is lenient in that it handles both single JSON elements and JSON arrays,
 * ensuring that the resulting JSON structure is always a list of components.
 *
 */
object LenientComponentListSerializer : JsonTransformingSerializer<List<Component>>(
    ListSerializer(ComponentDeserializer)
) {

    /**
     * A lone element becomes a one-item list, e.g. {"componentName":"Hero"} becomes
     * [{"componentName":"Hero"}]. Arrays pass through unchanged. Each item then goes through
     * ComponentDeserializer.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return if (element !is JsonArray) {
            JsonArray(listOf(element))
        } else {
            element
        }
    }
}
