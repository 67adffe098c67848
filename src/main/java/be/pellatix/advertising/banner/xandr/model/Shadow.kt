/*
 * Serializable shadow settings; omitted fields decode to no offset, zero blur and a default Color.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class Shadow(
    val offset: Point? = null,
    val blur: Float = 0f,
    val color: Color = Color()
)
