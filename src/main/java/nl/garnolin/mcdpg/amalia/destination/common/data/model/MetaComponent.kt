package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Tag

/**
 * A [Component] that contains the metadata of the page.
 * @property componentName The [ComponentName] of this component.
 * @property title The title of the page.
 * @property description The description of the page.
 * @property publicationTimestampMs The timestamp of the publication, represented in milliseconds.
 * @property links A list of [LinkBarComponent]s.
 * @property tags A list of [Tag]s.
 */
@Serializable
data class MetaComponent(
    override val componentName: ComponentName,
    val title: String? = null,
    val description: String? = null,
    val publicationTimestampMs: Long? = null,
    val links: List<LinkBarComponent> = emptyList(),
    val tags: List<Tag> = emptyList(),
) : Component()
