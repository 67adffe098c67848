/*
 * Compresses a video from a URI into a target file at very low quality. The result is rejected if
 * the transcoder reports failure or if the written file is larger than a limit read from dynamic
 * config. Both cases are thrown as IllegalAccessException, and this method leaves the target file
 * in place.
 */
package app.bralavio.ui

import android.content.Context
import android.net.Uri
import app.dynamicconfig.DynamicConfigUtils
import com.abedelazizshe.lightcompressorlibrary.CompressionProgressListener
import video.quality.VideoQuality
import video.config.Configuration
import java.io.File
import java.io.IOException

class VideoCompressor {

    @Throws(IOException::class, IllegalAccessException::class)
    fun compress(context: Context, uri: Uri, targetFile: File) {
        val result =
            VideoTranscoder()
                .compress(
                    context,
                    uri,
                    null,
                    targetFile.path,
                    null,
                    Configuration(VideoQuality.VERY_LOW, 24, false),
                    ProgressListener()
                )
        if (!result.success) throw IllegalAccessException(result.failureMessage)
        // The config value is parsed as a double and then truncated, so "12.7" gives 12 MB, or
        // 12,582,912 bytes; a value that does not parse falls back to 50 MB, or 52,428,800 bytes.
        val defaultSizeLimit = 50
        // Limit in megabytes from the dynamic config, converted to bytes
        val fileLimit =
            (DynamicConfigUtils.getValue("video_file_limit_size").toString().toDoubleOrNull()?.toInt() ?: defaultSizeLimit) * 1024 * 1024

        // The size is taken from the file on disk, so this check only means something after the
        // transcoder has returned successfully.
        if (targetFile.length() > fileLimit){
            throw IllegalAccessException("Compressed File size limit exceeded")
        }
    }

    internal class ProgressListener : CompressionProgressListener {
        override fun onProgressChanged(percent: Float) {
        }

        override fun onProgressCancelled() {
        }
    }

    companion object
}
