/*
 * Serializable tag: icon, link and title are optional, each defaulting to null when omitted.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val icon: String? = null,
    val link: Link? = null,
    val title: String? = null
)
