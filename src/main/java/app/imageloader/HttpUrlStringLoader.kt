/*
 * Converts an OkHttp HttpUrl to its full URL string; this load never returns null.
 */
package app.imageloader

import coil.request.Options as LoadOptions
import okhttp3.HttpUrl

class HttpUrlStringLoader : ModelLoader<HttpUrl, String> {
    override fun load(model: HttpUrl, options: LoadOptions): String {
        return model.toString()
    }
}
