package app.util

import android.content.ContentResolver
import android.net.Uri

object UriUtil {

    fun isContentUri(uri: Uri): Boolean = uri.scheme == ContentResolver.SCHEME_CONTENT

    /**
     * The file system path of a file or scheme-less uri, or null for any other kind of uri.
     */
    fun getLocalFilePath(uri: Uri): String? =
        when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path
            else -> null
        }
}
