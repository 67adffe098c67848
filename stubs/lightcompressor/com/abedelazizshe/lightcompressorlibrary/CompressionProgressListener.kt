// Stand-in for com.abedelazizshe.lightcompressorlibrary.CompressionProgressListener of LightCompressor (library not served).
package com.abedelazizshe.lightcompressorlibrary

/**
 * Told how far a compression has come (0..100) and when it was cancelled.
 */
interface CompressionProgressListener {
    fun onProgressChanged(percent: Float)
    fun onProgressCancelled()
}
