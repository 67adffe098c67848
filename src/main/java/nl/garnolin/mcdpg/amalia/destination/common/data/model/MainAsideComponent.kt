package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

/**
 * Represents a MainAside component.
 *
 * @property componentName The name of the component.
 * @property content A list of [Component] instances representing the content of the MainAside component. Defaults to an empty list.
 */
@Serializable
data class MainAsideComponent(
    override val componentName: ComponentName,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
) : Component()
