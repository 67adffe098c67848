package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.LenientComponentListSerializer
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link

/**
 * A component that holds a list of other [Component]s.
 *
 * @param componentName The name of the component.
 * @param content The list of [Component]s that this component holds.
 * @param link A [Link] object that contains the information for the link.
 * @param subTitle The sub-title of the component.
 * @param title The title of the component.
 */
@Serializable
data class SectionComponent(
    override val componentName: ComponentName,
    @Serializable(with = LenientComponentListSerializer::class)
    val content: List<Component> = emptyList(),
    val link: Link? = null,
    val subTitle: String? = null,
    val title: String? = null
) : Component()
