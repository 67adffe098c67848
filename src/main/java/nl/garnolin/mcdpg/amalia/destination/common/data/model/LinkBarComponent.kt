package nl.garnolin.mcdpg.amalia.destination.common.data.model

import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Link
import nl.garnolin.mcdpg.amalia.model.Image
import kotlinx.serialization.Serializable

/**
 * Represents a component with an optional icon, image and link.
 */
@Serializable
public data class LinkBarComponent(
    override val componentName: ComponentName,
    val icon: String? = null,
    val image: Image? = null,
    val link: Link? = null,
) : Component()
