package video.quality

/**
 * Target quality of a compressed video; the lower the quality, the lower the bitrate asked of the encoder.
 */
enum class VideoQuality {
    VERY_LOW,
    MEDIUM,
}
