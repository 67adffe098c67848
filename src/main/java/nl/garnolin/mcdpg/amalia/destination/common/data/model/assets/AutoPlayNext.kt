/*
 * Serializable next-item details: absent keys decode to null and firstItemPlayed to true, so
 * partial payloads still parse.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

@Serializable
data class AutoPlayNext(
    val description: String? = null,
    val firstItemPlayed: Boolean = true,
    val image: Image? = null,
    val nextUrl: String? = null,
    val title: String? = null,
)
