/*
 * Steps through a fixed ring of playback speeds, so 2.0 leads to 0.5 and 0.8 wraps back to 1.0.
 */
package nl.garnolin.mcdpg.amalia.player.common.playbackspeed

object PlaybackSpeedOptions {

    private val options = listOf(1.0f, 1.2f, 1.5f, 1.8f, 2.0f, 0.5f, 0.8f)

    fun getNextPlaybackSpeed(currentSpeed: Float) = options[(getSpeedIndex(currentSpeed) + 1) % options.size]

    private fun getSpeedIndex(speed: Float): Int {
        val speedIndex = options.indexOf(speed)
        // An unlisted speed such as 1.3 counts as index 0, so the next speed is 1.2.
        return if (speedIndex == -1) 0 else speedIndex
    }
}
