/*
 * Deserializes one page of clips with its cursor and total count; missing fields become empty or
 * zero.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Clips(
    @SerialName("Clips")
    val values: List<Clip> = emptyList(),
    @SerialName("Cursor")
    val cursor: Int = 0,
    @SerialName("TotalCount")
    val totalCount: Int = 0,
)
