/*
 * Declares the video and subtitle track operations that callers use without knowing which engine
 * is behind them. One implementation forwards to TrackManagerLegacy, and the other returns empty
 * defaults.
 */
package nl.garnolin.mcdpg.amalia.player.compat.trackmanager

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType

interface TrackManagerDelegate {
    fun getVideoTrackInfos(): List<AmaliaTrackInfo>
    fun selectAdaptiveVideo()
    fun selectTrack(trackInfo: AmaliaTrackInfo)
    fun getSubtitleTrackInfos(): List<AmaliaTrackInfo>
    /**
     * Returns null when no track of that type is selected.
     */
    fun getSelectedTrackInfo(type: AmaliaTrackInfoType): AmaliaTrackInfo?
    fun disableTrack(trackInfoType: AmaliaTrackInfoType)
    fun isAutoSelected(type: AmaliaTrackInfoType): Boolean
}
