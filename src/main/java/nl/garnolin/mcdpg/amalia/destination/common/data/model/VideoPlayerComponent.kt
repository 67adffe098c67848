/*
 * Models a video player component for kotlinx.serialization, where every field but componentName
 * defaults to null so absent keys still decode, and featured entries go through
 * ComponentDeserializer into Component subtypes.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.ComponentDeserializer
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.AutoPlayNext
import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Meta
import nl.garnolin.mcdpg.amalia.model.ProductionInfo

/**
 * As a Component subclass, an instance can itself appear inside another component's featured list.
 */
@Serializable
data class VideoPlayerComponent(
    override val componentName: ComponentName,
    val production: ProductionInfo? = null,
    val autoplayNext: AutoPlayNext? = null,
    val description: String? = null,
    val featured: List<
        @Serializable(with = ComponentDeserializer::class)
        Component
        >? = null,
    val publicationTimestampMs: Long? = null,
    val meta: Meta? = null,
    val title: String? = null,
    val topNavigationItems: List<String>? = null,
) : Component()
