package cache.key

import coil.request.Options

/** Computes a cache key for data of type [T]. */
interface CacheKeyProvider<T> {

    /** Return a unique string that represents [data]. */
    fun key(data: T, options: Options): String?
}
