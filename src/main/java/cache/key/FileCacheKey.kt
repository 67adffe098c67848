/*
 * Keys files by path, optionally adding the modification time, e.g. "/img/a.png:123", so an edited
 * file gets a new key.
 */
package cache.key

import coil.request.Options
import java.io.File

class FileCacheKey(private val includeLastModified: Boolean) : CacheKeyProvider<File> {
    override fun key(data: File, options: Options): String {
        return if (includeLastModified) "${data.path}:${data.lastModified()}" else data.path
    }
}
