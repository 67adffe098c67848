/*
 * Lists the player's current tracks as AmaliaTrackInfo, reports which one is selected for each
 * type, and applies the user's choices. Track data is read from playerManager.player on every
 * access. Without a player, lists are empty, lookups return null and actions do nothing. Subtitle
 * and video lists are empty unless their preference flags are set. Each selection is sent to the
 * player first and then saved as a preferred locale or bitrate string in TrackManagerPreferences.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks

import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.AmaliaTrackInfoTypeMapper.toAmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.AmaliaTrackInfoTypeMapper.toExoTrackType
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType

class TrackManagerLegacy(
    private val playerManager: PlayerManagerLegacy,
    val trackManagerPrefs: TrackManagerPreferences,
    private val trackInfoFactory: AmaliaTrackInfoFactory,
) {

    /**
     * Each call builds a manager with its own new preferences and track-info factory.
     */
    class Factory {
        fun create(playerManager: PlayerManagerLegacy) =
            TrackManagerLegacy(
                playerManager = playerManager,
                trackManagerPrefs = TrackManagerPreferences(),
                trackInfoFactory = AmaliaTrackInfoFactory(),
            )
    }

    /**
     * Visits every track of every group in order. The index passed on is the position within its
     * own group, not within all tracks.
     */
    private fun Tracks.forEach(action: (Int, Tracks.Group, Format) -> Unit) {
        groups.forEach { group ->
            repeat(group.length) { index ->
                action(index, group, group.getTrackFormat(index))
            }
        }
    }

    private val amaliaPlayer: AmaliaPlayer?
        get() = playerManager.player

    /**
     * Falls back to Tracks.EMPTY when there is no player, so every filtered view below is also
     * empty.
     */
    private val tracks: Tracks
        get() = amaliaPlayer?.currentTracks ?: Tracks.EMPTY

    /**
     * Unlike the subtitle and video views, audio is not gated by a preference flag.
     */
    private val audioTracks: Tracks
        get() = Tracks(
            tracks.groups.filter {
                it.type == AmaliaTrackInfoType.Audio.toExoTrackType()
            }
        )

    /**
     * Matches on Format.id and keeps overwriting, so when several tracks match, the last one
     * visited wins. Two null ids also count as a match.
     */
    private fun getSelectedPlayingTrackInfo(playingFormat: Format, tracks: Tracks): AmaliaTrackInfo? {
        var selectedTrackInfo: AmaliaTrackInfo? = null
        tracks.forEach { index, group, format ->
            if (playingFormat.id == format.id) {
                selectedTrackInfo = trackInfoFactory.createTrackInfo(index, group, format)
            }
        }
        return selectedTrackInfo
    }

    /**
     * Uses the group's selection flag rather than the playing format. It returns the last selected
     * track, or null when subtitles are gated off.
     */
    private fun getSelectedSubtitleTrackInfo(): AmaliaTrackInfo? {
        var selectedTrackInfo: AmaliaTrackInfo? = null
        subtitleTracks.forEach { index, group, format ->
            if (group.isTrackSelected(index)) {
                selectedTrackInfo = trackInfoFactory.createTrackInfo(index, group, format)
            }
        }
        return selectedTrackInfo
    }

    private val subtitleTracks: Tracks
        get() = when (trackManagerPrefs.isHlsSubtitlesEnabled) {
            true -> {
                Tracks(
                    tracks.groups.filter {
                        it.type == AmaliaTrackInfoType.Subtitle.toExoTrackType()
                    }
                )
            }
            false -> Tracks.EMPTY
        }

    private val videoTracks: Tracks
        get() = when (trackManagerPrefs.isVideoQualitySwitchEnabled) {
            true -> {
                Tracks(
                    tracks.groups.filter { group ->
                        group.type == AmaliaTrackInfoType.Video.toExoTrackType()
                    }
                )
            }
            false -> Tracks.EMPTY
        }

    /**
     * The override is applied before the preference is saved. The saved locale is the
     * label-derived value from AmaliaTrackInfo.
     */
    private fun selectSubtitleTrack(trackInfo: AmaliaTrackInfo) {
        amaliaPlayer?.overrideTrack(trackInfo)
        trackManagerPrefs.preferredSubtitleLocale = trackInfo.locale
    }

    /**
     * The bitrate is stored as a string, in the same preference that selectAdaptiveVideo sets to
     * "auto".
     */
    private fun selectVideoTrack(trackInfo: AmaliaTrackInfo) {
        amaliaPlayer?.overrideTrack(trackInfo)
        trackManagerPrefs.preferredVideoBitrate = trackInfo.bitrate.toString()
    }

    /**
     * The output order follows group order, then track index within each group.
     */
    private fun Tracks.toTrackInfos(): List<AmaliaTrackInfo> {
        val list = ArrayList<AmaliaTrackInfo>()
        forEach { index, trackGroup, format ->
            list.add(
                trackInfoFactory.createTrackInfo(
                    index,
                    trackGroup,
                    format,
                )
            )
        }
        return list
    }

    /**
     * Only disabling subtitles records a preference ("off"). Disabling video or audio leaves the
     * preferences unchanged.
     */
    fun disableTrack(trackInfoType: AmaliaTrackInfoType) {
        amaliaPlayer?.disableTrack(trackInfoType)
        if (trackInfoType == AmaliaTrackInfoType.Subtitle) {
            trackManagerPrefs.preferredSubtitleLocale = "off"
        }
    }

    /**
     * Every override that passes the filter is written under the same key, type. The map therefore
     * holds at most one entry, the last override visited. It is empty when there is no player.
     */
    fun getOverrides(type: AmaliaTrackInfoType): Map<AmaliaTrackInfoType, TrackSelectionOverride> {
        val trackInfoOverrides = amaliaPlayer?.trackOverrides ?: return emptyMap()
        val overrides = HashMap<AmaliaTrackInfoType, TrackSelectionOverride>()

        trackInfoOverrides
            .filter { it.key.type.toAmaliaTrackInfoType() == type }
            .forEach {
                overrides[it.key.type.toAmaliaTrackInfoType()] = it.value
            }

        return overrides
    }

    /**
     * Video and audio are found by matching the currently playing format's id. Subtitles are found
     * through the groups' selection flags. Video and audio return null when there is no player or
     * no current format.
     */
    fun getSelectedTrackInfo(type: AmaliaTrackInfoType): AmaliaTrackInfo? {
        return when (type) {
            AmaliaTrackInfoType.Video -> {
                val videoFormat = amaliaPlayer?.currentVideoFormat ?: return null
                getSelectedPlayingTrackInfo(videoFormat, videoTracks)
            }

            AmaliaTrackInfoType.Subtitle -> {
                getSelectedSubtitleTrackInfo()
            }

            AmaliaTrackInfoType.Audio -> {
                val audioFormat = amaliaPlayer?.currentAudioFormat ?: return null
                getSelectedPlayingTrackInfo(audioFormat, audioTracks)
            }

            AmaliaTrackInfoType.Unknown -> {
                null
            }
        }
    }

    /**
     * Sorting before distinctBy is what keeps the top entry. Example: two "720p" entries at
     * 3000000 and 2000000 sort as 3000000 first, so that one survives. The result stays ordered by
     * descending bitrate.
     */
    fun getVideoTrackInfos(): List<AmaliaTrackInfo> {
        // Keeps the highest bitrate track for each name
        return videoTracks.toTrackInfos()
            .sortedByDescending { it.bitrate }
            .distinctBy { it.name }
    }

    /**
     * Returns an empty list when isHlsSubtitlesEnabled is false.
     */
    fun getSubtitleTrackInfos(): List<AmaliaTrackInfo> {
        return subtitleTracks.toTrackInfos()
    }

    /**
     * The string "auto" shares the preference that selectVideoTrack fills with a numeric bitrate.
     */
    fun selectAdaptiveVideo() {
        amaliaPlayer?.setVideoTrackAuto()
        trackManagerPrefs.preferredVideoBitrate = "auto"
    }

    /**
     * Audio and Unknown entries are ignored without changing the player or the preferences.
     */
    fun selectTrack(trackInfo: AmaliaTrackInfo) {
        when (trackInfo.type) {
            AmaliaTrackInfoType.Video -> selectVideoTrack(trackInfo)
            AmaliaTrackInfoType.Subtitle -> selectSubtitleTrack(trackInfo)
            else -> {}
        }
    }
}
