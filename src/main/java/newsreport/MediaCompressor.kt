package newsreport

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.bralavio.ui.ContextVideoCompressor
import app.bralavio.ui.FileCompressor
import java.io.File
import java.io.IOException

/**
 * Compresses one picked media item of a news report into the report folder: videos through the
 * video compressor, JPEG and PNG pictures scaled down to at most MAX_IMAGE_SIDE pixels a side and
 * re-encoded in their own format, anything else copied as it is.
 */
class MediaCompressor(context: Context) : FileCompressor {
    private val appContext = context.applicationContext ?: context

    @Throws(IOException::class, IllegalAccessException::class)
    override fun compress(uri: Uri, targetFile: File) {
        val mimeType = appContext.contentResolver.getType(uri).orEmpty()
        when {
            mimeType.startsWith("video/") -> ContextVideoCompressor(appContext).compress(uri, targetFile)
            mimeType in REENCODED_IMAGE_TYPES && compressImage(uri, mimeType, targetFile) -> Unit
            else -> copy(uri, targetFile)
        }
    }

    /**
     * Returns false when the picture can't be decoded, so the caller copies it unchanged.
     */
    private fun compressImage(uri: Uri, mimeType: String, targetFile: File): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        appContext.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false

        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_IMAGE_SIDE) {
            sampleSize *= 2
        }
        val decoded = appContext.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        } ?: return false
        val scale = MAX_IMAGE_SIDE.toFloat() / maxOf(decoded.width, decoded.height)
        val bitmap = if (scale < 1f) {
            Bitmap.createScaledBitmap(
                decoded,
                (decoded.width * scale).toInt().coerceAtLeast(1),
                (decoded.height * scale).toInt().coerceAtLeast(1),
                true
            ).also { if (it !== decoded) decoded.recycle() }
        } else {
            decoded
        }

        val format = if (mimeType == "image/png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        targetFile.outputStream().use { bitmap.compress(format, JPEG_QUALITY, it) }
        bitmap.recycle()
        return true
    }

    private fun copy(uri: Uri, targetFile: File) {
        val input = appContext.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        input.use { source -> targetFile.outputStream().use { source.copyTo(it) } }
    }

    private companion object {
        const val MAX_IMAGE_SIDE = 1920
        const val JPEG_QUALITY = 80
        val REENCODED_IMAGE_TYPES = setOf("image/jpeg", "image/png")
    }
}
