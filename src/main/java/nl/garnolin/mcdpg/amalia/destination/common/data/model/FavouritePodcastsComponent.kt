/*
 * Serializable component that pairs the overridden componentName with an optional title, which
 * defaults to null when omitted.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FavouritePodcastsComponent(
    override val componentName: Component.ComponentName,
    val title: String? = null,
) : Component()
