/*
 * Parses any string into a Uri; this loader never declines a model.
 */
package app.imageloader

import android.net.Uri
import coil.request.Options as LoadOptions

class StringUriLoader : ModelLoader<String, Uri> {

    override fun load(model: String, options: LoadOptions): Uri {
        return Uri.parse(model)
    }
}
