/*
 * Serializable vertical alignment, written and read as the constant names top, center and bottom.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
enum class VerticalAlignment {
    top,
    center,
    bottom,
}
