package nl.garnolin.mcdpg.amalia.audio

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * An audio output that plays out in (simulated) real time. Robolectric's AudioTrack counts every written frame as
 * played at once, so ExoPlayer's position leaps to whatever it has written and a short file ends within one step;
 * here the playback head moves on with the clock while the track plays, as on a device.
 */
@Implements(AudioTrack::class)
class ShadowRealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var playedFrames = 0L
    private var sampledAtMs = -1L

    @Implementation
    override fun play() {
        super.play()
        sampledAtMs = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedFrames = 0
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING && sampledAtMs >= 0) {
            playedFrames += (now - sampledAtMs) * track.sampleRate / 1000
            sampledAtMs = now
        } else {
            sampledAtMs = if (track.playState == AudioTrack.PLAYSTATE_PLAYING) now else -1
        }
        playedFrames = minOf(playedFrames, super.getPlaybackHeadPosition().toLong())
        return playedFrames.toInt()
    }
}
