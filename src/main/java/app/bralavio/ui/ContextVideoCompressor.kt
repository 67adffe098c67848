/*
 * Fits VideoCompressor to the FileCompressor interface by keeping a context and supplying it on
 * every compress call, so callers pass only a URI and target file.
 */
package app.bralavio.ui

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

internal class ContextVideoCompressor(
    applicationContext: Context
) : FileCompressor {
    private val appContext = applicationContext

    @Throws(IOException::class, IllegalAccessException::class)
    override fun compress(uri: Uri, targetFile: File) {
        VideoCompressor()
            .compress(
                appContext,
                uri,
                targetFile
            )
    }
}
