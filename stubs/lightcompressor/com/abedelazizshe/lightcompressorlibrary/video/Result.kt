// Stand-in for com.abedelazizshe.lightcompressorlibrary.video.Result of LightCompressor (library not served).
package com.abedelazizshe.lightcompressorlibrary.video

/**
 * Outcome of one compression: success, or the reason it failed.
 */
data class Result(
    val success: Boolean,
    val failureMessage: String?,
)
