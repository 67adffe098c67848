package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer

/**
 * Generic loadable list component.
 * Contains subcomponents defined in 'content' property.
 * May include pagination info via 'loadMorePath' to fetch the next page.
 */
@Serializable
data class LoadableListComponent(
    override val componentName: ComponentName,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
    val contentCount: Int? = null,
    val loadMorePath: String? = null,
    val loadMoreType: String? = null,
) : Component()
