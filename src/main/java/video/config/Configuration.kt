/*
 * Video settings: MEDIUM quality, no fixed frame rate or bitrate, and the minimum-bitrate check on
 * by default.
 */
package video.config

import video.quality.VideoQuality

data class Configuration(
    val quality: VideoQuality = VideoQuality.MEDIUM,
    val frameRate: Int? = null,
    val isMinBitrateCheckEnabled: Boolean = true,
    val videoBitrate: Int? = null,
)
