/*
 * Describes one track by kind, its Media3 TrackGroup and index in it, plus locale, name, bitrate
 * and frame rate.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.model.track

import androidx.media3.common.TrackGroup

data class AmaliaTrackInfo(
    val type: AmaliaTrackInfoType,
    val group: TrackGroup,
    val index: Int,
    val locale: String,
    val name: String,
    val bitrate: Long,
    val fps: Float,
)
