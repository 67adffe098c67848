package nl.garnolin.mcdpg.amalia.destination.common.data.model

import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer
import kotlinx.serialization.Serializable

/**
 * Represents a grid list component.
 * This component consists of a list of contents.
 * The [content] is serialized with [LenientComponentListSerializer].
 */
@Serializable
public data class GridListComponent(
    override val componentName: Component.ComponentName = Component.ComponentName.GridList,

    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
) : Component()
