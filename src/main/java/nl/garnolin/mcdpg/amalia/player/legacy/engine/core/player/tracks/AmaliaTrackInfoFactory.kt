/*
 * Turns media3 track group and format pairs into AmaliaTrackInfo entries for subtitle and video
 * tracks. createTrackInfo maps the group's track type through AmaliaTrackInfoTypeMapper and hands
 * off to a subtitle or video builder. Any other type throws. Both builders take the locale from
 * the format's label and a display name from toName. Subtitle entries carry zero bitrate and fps,
 * while video entries copy both from the format.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Tracks

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.AmaliaTrackInfoTypeMapper.toAmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType

class AmaliaTrackInfoFactory {
    private fun createSubtitleTrackInfo(
        index: Int,
        group: Tracks.Group,
        format: Format,
    ): AmaliaTrackInfo {
        // The locale comes from Format.label, not Format.language, and a null label becomes an
        // empty string. Bitrate and fps are fixed at zero for subtitles.
        return with(group) {
            AmaliaTrackInfo(
                type = type.toAmaliaTrackInfoType(),
                group = mediaTrackGroup,
                index = index,
                locale = format.label ?: "",
                name = format.toName(type.toAmaliaTrackInfoType()),
                bitrate = 0L,
                fps = 0f,
            )
        }
    }

    private fun createVideoTrackInfo(
        index: Int,
        group: Tracks.Group,
        format: Format,
    ): AmaliaTrackInfo {
        return with(group) {
            AmaliaTrackInfo(
                type = type.toAmaliaTrackInfoType(),
                group = mediaTrackGroup,
                index = index,
                locale = format.label ?: "",
                name = format.toName(type.toAmaliaTrackInfoType()),
                bitrate = format.bitrate.toLong(),
                fps = format.frameRate,
            )
        }
    }

    /**
     * A format counts as closed captions only when its sample MIME type is one of these three CEA
     * types.
     */
    private fun Format.isClosedCaptions() = sampleMimeType == MimeTypes.APPLICATION_CEA608 ||
        sampleMimeType == MimeTypes.APPLICATION_CEA708 ||
        sampleMimeType == MimeTypes.APPLICATION_MP4CEA608

    /**
     * Example: language "nl" with a CEA-608 MIME type gives "nl CC", and a null language without
     * captions gives "". A video height of 720 gives "720p". Audio and Unknown get an empty name.
     */
    private fun Format.toName(trackInfoType: AmaliaTrackInfoType): String {
        return when (trackInfoType) {
            AmaliaTrackInfoType.Subtitle -> {
                (this.language ?: "") + if (this.isClosedCaptions()) CC_POSTFIX else ""
            }

            AmaliaTrackInfoType.Video -> {
                this.height.toString() + P_POSTFIX
            }

            else -> ""
        }
    }

    /**
     * Only text and video groups are accepted. Audio and unknown groups throw
     * IllegalArgumentException, so callers must filter by type first.
     */
    fun createTrackInfo(
        index: Int,
        group: Tracks.Group,
        format: Format,
    ): AmaliaTrackInfo {
        return when (group.type.toAmaliaTrackInfoType()) {
            AmaliaTrackInfoType.Subtitle -> createSubtitleTrackInfo(index, group, format)
            AmaliaTrackInfoType.Video -> createVideoTrackInfo(index, group, format)
            else -> {
                throw IllegalArgumentException("Invalid type")
            }
        }
    }

    companion object {
        private const val CC_POSTFIX = " CC"

        private const val P_POSTFIX = "p"
    }
}
