package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Meta
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Tag

/**
 * Page component
 */
@Serializable
data class PageComponent(
    override val componentName: Component.ComponentName,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
    val description: String? = null,
    val featured: List<Component>? = null,
    val meta: Meta? = null,
    val title: String? = null,
    val topNavigationItems: List<Tag>? = null,
) : Component()
