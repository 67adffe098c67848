/*
 * Serializable component that pairs the overridden componentName with an optional content string,
 * which defaults to null when omitted.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DisclaimerComponent(
    override val componentName: Component.ComponentName,
    val content: String? = null,
) : Component()
