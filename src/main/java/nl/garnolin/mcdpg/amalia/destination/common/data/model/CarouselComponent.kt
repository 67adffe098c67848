/*
 * Models a carousel whose content is a nested list of child components, decoded through
 * LenientComponentListSerializer; a missing content field becomes an empty list.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

@Serializable
data class CarouselComponent(
    override val componentName: ComponentName,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList()
) : Component()
