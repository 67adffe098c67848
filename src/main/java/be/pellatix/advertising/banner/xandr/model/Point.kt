package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

/**
 * A point in dp, from the top-left corner.
 */
@Serializable
data class Point(
    val x: Float = 0f,
    val y: Float = 0f,
)
