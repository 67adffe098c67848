/*
 * Two cache policies; nothing shown here chooses between them.
 */
package tracking.init

internal enum class CachePolicy {
    SHIPPED,

    CLEAR_CACHE
}
