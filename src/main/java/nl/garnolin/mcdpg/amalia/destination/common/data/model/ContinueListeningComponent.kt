/*
 * Models a continue-listening component whose title is optional and null when absent.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContinueListeningComponent(
    override val componentName: ComponentName,
    val title: String? = null
) : Component()
