package app.bralavio.ui

import android.net.Uri
import java.io.File

/**
 * Writes a (compressed) copy of the media behind uri into targetFile.
 */
interface FileCompressor {
    fun compress(uri: Uri, targetFile: File)
}
