/*
 * Holds a mutable video width and height, defaulting to 1280 by 720. Equality and hashing use only
 * those two values, and toMap emits them along with both aspect ratios.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import nl.garnolin.mcdpg.amalia.model.Emittable

class VideoFormat(
    var width: Int = DEFAULT_WIDTH,
    var height: Int = DEFAULT_HEIGHT,
) : Emittable {
    override fun toString(): String =
        "VideoFormat(width=$width, height=$height)"

    override fun equals(other: Any?): Boolean {
        // Comparing exact runtime classes rejects null and any subclass, which keeps equality
        // symmetric.
        if (other?.javaClass != VideoFormat::class.java) {
            return false
        }

        other as VideoFormat

        if (this.width != other.width) {
            return false
        }

        if (this.height != other.height) {
            return false
        }

        return true
    }

    override fun hashCode(): Int = width * 31 + height

    override fun toMap(): HashMap<String, Any> =
        hashMapOf(
            "width" to width,
            "height" to height,
            "heightAspectRatio" to heightAspectRatio,
            "widthAspectRatio" to widthAspectRatio,
        )

    /**
     * With the defaults, 720 / 1280 gives 0.5625. Float division means a zero width yields
     * Infinity or NaN rather than throwing.
     */
    val heightAspectRatio: Float
        get() = height * 1f / width * 1f
    val widthAspectRatio: Float
        get() = width * 1f / height * 1f

    companion object {
        private const val DEFAULT_WIDTH = 1280
        private const val DEFAULT_HEIGHT = 720
    }
}
