/*
 * Serializable key/value pair; either field defaults to null when absent.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

@Serializable
data class MetaKeyValuePair(
    val key: String? = null,
    val value: String? = null
)
