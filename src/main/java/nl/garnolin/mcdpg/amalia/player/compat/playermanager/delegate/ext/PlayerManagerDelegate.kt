package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.ext

import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.PlaybackSpeedOptions
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerDelegate
import kotlin.math.max
import kotlin.math.min

fun PlayerManagerDelegate.setNextPlaybackSpeed() {
    this.playbackSpeed = PlaybackSpeedOptions.getNextPlaybackSpeed(this.playbackSpeed)
}

fun PlayerManagerDelegate.setMuted(muted: Boolean) {
    val volume = if (muted) 0f else 1f
    setVolume(volume)
}

fun PlayerManagerDelegate.skipBackwards(millis: Long) {
    // Clamped so skips near the start land at zero.
    seek(max(0L, position - millis))
}

fun PlayerManagerDelegate.skipForwards(millis: Long) {
    // Stops one second short of the end: with length 60000 and position 55000, skipping 10000
    // seeks to 59000.
    seek(min(length - 1000, position + millis))
}
