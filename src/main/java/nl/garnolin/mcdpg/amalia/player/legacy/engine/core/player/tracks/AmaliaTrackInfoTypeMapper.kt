/*
 * Converts between media3 C track-type integers and AmaliaTrackInfoType in both directions. Any
 * integer other than the audio, video or text constants maps to Unknown, and Unknown maps back to
 * C.TRACK_TYPE_UNKNOWN.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks

import androidx.media3.common.C

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType

object AmaliaTrackInfoTypeMapper {
    fun Int.toAmaliaTrackInfoType(): AmaliaTrackInfoType = when (this) {
        C.TRACK_TYPE_AUDIO -> AmaliaTrackInfoType.Audio
        C.TRACK_TYPE_VIDEO -> AmaliaTrackInfoType.Video
        C.TRACK_TYPE_TEXT -> AmaliaTrackInfoType.Subtitle
        else -> AmaliaTrackInfoType.Unknown
    }

    fun AmaliaTrackInfoType.toExoTrackType() = when (this) {
        AmaliaTrackInfoType.Video -> C.TRACK_TYPE_VIDEO
        AmaliaTrackInfoType.Audio -> C.TRACK_TYPE_AUDIO
        AmaliaTrackInfoType.Subtitle -> C.TRACK_TYPE_TEXT
        else -> C.TRACK_TYPE_UNKNOWN
    }
}
