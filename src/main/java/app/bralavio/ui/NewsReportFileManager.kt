/*
 * Stages report media in the cache folder news_report_folder. copyAndCompressFile has a
 * FileCompressor write each picked URI into a fresh file there, and listReportFiles returns the
 * staged files. clearCache deletes the folder, and the next copy creates it again.
 */
package app.bralavio.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsReportFileManager(val context: Context) : NewsReportCleaner {

    override fun clearCache() {
        File(context.cacheDir, "news_report_folder").deleteRecursively()
    }

    private fun getOrCreateFolder(context: Context): File {
        val folder = File(context.cacheDir, "news_report_folder")

        if (!folder.exists()) {
            folder.mkdirs()
        }

        return folder
    }

    /**
     * Returns null rather than an empty array when the folder does not exist yet.
     */
    fun listReportFiles(context: Context) = File(context.cacheDir, "news_report_folder").listFiles()

    suspend fun copyAndCompressFile(uri: Uri, compressor: FileCompressor): Unit = withContext(Dispatchers.IO) {
        try {
            val extension = context.contentResolver.getType(uri).let { mimeType ->
                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            }
            // Slashes become underscores so the file stays directly in the folder; for example,
            // segment a/b with type image/png gives a_b.png.
            val filename = "${(uri.lastPathSegment ?: "defaultName").replace('/', '_')}${extension?.let { ".$it" } ?: ""}"
            val copyFile = File(getOrCreateFolder(context), filename).apply {
                // Any earlier file with the same name is replaced by an empty one before the
                // compressor writes to it.
                delete()
                createNewFile()
            }
            compressor.compress(uri, copyFile)
        } catch (e: Exception) {
            Log.e("NewsReportFileManager", "error", e)
            e.printStackTrace()
        }
    }
}
