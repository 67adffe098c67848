package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

/**
 * Insets in dp. start and end are left and right.
 */
@Serializable
data class Padding(
    val top: Float = 0f,
    val bottom: Float = 0f,
    val left: Float = 0f,
    val right: Float = 0f,
) {
    val start: Float
        get() = left

    val end: Float
        get() = right
}
