/*
 * Adapts TrackManagerLegacy to TrackManagerDelegate. Every member except isAutoSelected forwards
 * directly to the legacy manager. isAutoSelected combines the stored bitrate preference with the
 * overrides for the requested type.
 */
package nl.garnolin.mcdpg.amalia.player.compat.trackmanager

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.TrackManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType

class TrackManagerDelegateLegacy(private val trackManager: TrackManagerLegacy) : TrackManagerDelegate {
    override fun getVideoTrackInfos(): List<AmaliaTrackInfo> = trackManager.getVideoTrackInfos()
    override fun selectAdaptiveVideo() = trackManager.selectAdaptiveVideo()
    override fun selectTrack(trackInfo: AmaliaTrackInfo) = trackManager.selectTrack(trackInfo)
    override fun getSubtitleTrackInfos(): List<AmaliaTrackInfo> = trackManager.getSubtitleTrackInfos()
    override fun getSelectedTrackInfo(type: AmaliaTrackInfoType) = trackManager.getSelectedTrackInfo(type)
    override fun disableTrack(trackInfoType: AmaliaTrackInfoType) = trackManager.disableTrack(trackInfoType)
    /**
     * Returns true only when the preference string is exactly "auto" and there are no overrides
     * for the type. For example, "auto" with one override gives false, and "1500" with no
     * overrides also gives false. The bitrate preference is checked for every type, subtitles
     * included.
     */
    override fun isAutoSelected(type: AmaliaTrackInfoType): Boolean {
        return trackManager.trackManagerPrefs.preferredVideoBitrate == "auto" &&
            trackManager.getOverrides(type).isEmpty()
    }
}
