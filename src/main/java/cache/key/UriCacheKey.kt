/*
 * Keys URIs by their string form and adds a configuration key for Android resource URIs.
 */
package cache.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import util.ConfigurationKeys

class UriCacheKey : CacheKeyProvider<Uri> {

    override fun key(data: Uri, options: Options): String {
        return buildString {

            append(data.toString())

            // Add the configuration key for resource URIs.
            if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                // A resource can resolve to different content under different device
                // configurations, so the same URI needs a distinct key for each configuration.
                append('-')
                append(ConfigurationKeys.key(options.context.resources.configuration))
            }
        }
    }
}
