/*
 * Builds an android.resource URI from a numeric resource id of the current app, returning null
 * when the id names no resource.
 */
package app.imageloader

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil.request.Options as LoadOptions

class ResourceIdLoader : ModelLoader<Any, Uri> {
    override fun load(model: Any, options: LoadOptions): Uri? {
        // The model is cast to Number, so a non-numeric model throws ClassCastException instead of
        // returning null.
        return loadResourceUri((model as Number).toInt(), options)
    }

    fun loadResourceUri(resourceId: Int, options: LoadOptions): Uri? {
        if (!isValidResourceId(resourceId, options.context)) {
            return null
        }

        return Uri.parse("android.resource://${options.context.packageName}/$resourceId")
    }

    private fun isValidResourceId(resourceId: Int, context: Context): Boolean {
        // getResourceEntryName throws NotFoundException for an unknown id, which is caught and
        // reported as invalid.
        return try {
            context.resources.getResourceEntryName(resourceId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
