/*
 * Turns an android.resource URI that names a resource by type and name into one that names it by
 * numeric id. It returns null for any other URI, so a caller can try another loader.
 */
package app.imageloader

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri
import coil.request.Options as LoadOptions

class AndroidResourceUriLoader : ModelLoader<Uri, Uri> {
    private fun isAndroidResourceUri(uri: Uri): Boolean {
        return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && !uri.authority.isNullOrBlank() &&
            uri.pathSegments.size == 2
    }

    override fun load(model: Uri, options: LoadOptions): Uri? {
        if (!isAndroidResourceUri(model)) {
            return null
        }

        val authority = model.authority.orEmpty()
        val packageManager = options.context.packageManager
        // The authority is used as a package name; this throws if no such package is installed.
        val resources = packageManager.getResourcesForApplication(authority)
        val segments = model.pathSegments
        val resourceType = segments[0]
        val resourceName = segments[1]

        @SuppressLint("DiscouragedApi")
        val id = resources.getIdentifier(resourceName, resourceType, authority)
        // getIdentifier returns 0 when nothing matches, and that is raised as an error rather than
        // returned as null.
        if (id == 0) {
            throw IllegalStateException("Invalid android.resource URI: $model")
        }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id")
    }
}
