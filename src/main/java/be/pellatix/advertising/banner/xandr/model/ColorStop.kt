/*
 * Serializable Float position paired with a Color; neither field has a default, so decoding
 * requires both.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
public data class ColorStop(
    val position: Float,
    val color: Color,
)
