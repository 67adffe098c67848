package nl.garnolin.mcdpg.amalia.player.legacy.state.model.track

import androidx.media3.common.u_2

/**
 * As a data class, equality and hashCode cover all seven fields, including group.
 */
internal data class AmaliaTrackInfo(
    val type: AmaliaTrackInfoType,
    val group: u_2,
    val index: Int,
    val locale: String,
    val name: String,
    val bitrate: Long,
    val fps: Float,
)
