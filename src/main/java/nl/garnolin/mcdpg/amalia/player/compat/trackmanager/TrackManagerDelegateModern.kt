/*
 * Implements TrackManagerDelegate with no track data. Both lists are empty, select and disable
 * calls do nothing, getSelectedTrackInfo returns null, and isAutoSelected returns true for every
 * type.
 */
package nl.garnolin.mcdpg.amalia.player.compat.trackmanager

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType

class TrackManagerDelegateModern : TrackManagerDelegate {
    override fun getVideoTrackInfos(): List<AmaliaTrackInfo> = listOf()
    override fun selectAdaptiveVideo() {}
    override fun selectTrack(trackInfo: AmaliaTrackInfo) {}
    override fun getSubtitleTrackInfos(): List<AmaliaTrackInfo> = listOf()
    override fun getSelectedTrackInfo(type: AmaliaTrackInfoType): AmaliaTrackInfo? = null
    override fun disableTrack(trackInfoType: AmaliaTrackInfoType) {}
    /**
     * Returns true for every type, which matches the absence of any selected track or override.
     */
    override fun isAutoSelected(type: AmaliaTrackInfoType): Boolean = true
}
