/*
 * Holds an immutable snapshot of playback position for either an ad or content. Ratios, remaining
 * time and rounded positions are recomputed from that snapshot on each read.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import kotlin.math.floor
import nl.garnolin.mcdpg.amalia.model.Emittable

data class Progress(
    val type: Type,
    val position: Long = 0,
    val duration: Long = 0,
    val bufferedPosition: Long = 0,
    val bufferedProgress: Float = 0f,
    val isLive: Boolean = false
) : Emittable {

    val progress: Float
        get() {
            // Duration is floored at 1, so a zero duration yields the position itself instead of
            // dividing by zero; position 30000 over duration 120000 gives 0.25.
            return position.toFloat() / duration.toFloat().coerceAtLeast(1f)
        }

    val remaining: Long
        get() {
            // Negative when position exceeds duration.
            return duration - position
        }

    // Returns the current position rounded to the nearest lower 10 seconds
    val positionPerTenSeconds: Int
        get() {
            // Integer division first drops the sub-thousand part, so 47900 becomes 47, then 4.7
            // floors to 4, giving 40.
            return (floor((position / 1000) / 10.0) * 10).toInt()
        }

    // Returns the current position in seconds
    val positionInSeconds: Int
        get() {
            return (position / 1000).toInt()
        }

    val tenthPercentPlayback: Int
        get() {
            // Buckets snap up to the next ten two points early: progress 0.785 gives 78 and
            // reports 80, while 77 reports 70, and 98 or more reports 100.
            val playbackPercentage = (progress * 100f).toInt()
            return when {
                playbackPercentage >= 98 -> 100
                playbackPercentage >= 88 -> 90
                playbackPercentage >= 78 -> 80
                playbackPercentage >= 68 -> 70
                playbackPercentage >= 58 -> 60
                playbackPercentage >= 48 -> 50
                playbackPercentage >= 38 -> 40
                playbackPercentage >= 28 -> 30
                playbackPercentage >= 18 -> 20
                playbackPercentage >= 8 -> 10
                else -> 0
            }
        }

    override fun toMap() = hashMapOf(
        Pair("type", type.name),
        Pair("position", position),
        Pair("duration", duration),
        Pair("progress", progress),
        Pair("bufferedPosition", bufferedPosition),
        Pair("isLive", isLive),
        Pair("remaining", remaining)
    )

    enum class Type {
        Ad,
        Content
    }
}
