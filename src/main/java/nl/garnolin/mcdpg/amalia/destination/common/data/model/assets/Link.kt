/*
 * Holds a serializable link whose fields all have defaults, so decoding tolerates missing keys.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val isExternal: Boolean = false,
    val title: String? = null,
    val to: String? = null
)
