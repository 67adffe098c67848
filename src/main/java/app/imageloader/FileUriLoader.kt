/*
 * Maps a URI holding a local file path to a File. It returns null for content URIs and for any
 * scheme other than file or none.
 */
package app.imageloader

import android.net.Uri
import coil.request.Options as LoadOptions
import java.io.File
import app.util.UriUtil

class FileUriLoader : ModelLoader<Uri, File> {
    private fun isFileUri(uri: Uri): Boolean {
        return UriUtil.isContentUri(uri).not() &&
            (uri.scheme == null || uri.scheme == "file") &&
            uri.path.orEmpty().contains('/') && UriUtil.getLocalFilePath(uri) != null
    }

    override fun load(model: Uri, options: LoadOptions): File? {
        if (!isFileUri(model)) {
            return null
        }
        // For file URIs only the path is kept; a URI with no scheme is used whole, since it is
        // already a bare path.
        return if (model.scheme == "file") {
            model.path?.let { File(it) }
        } else {
            File(model.toString())
        }
    }
}
