/*
 * Lists two values, SHIPPED and CLEAR_CACHE, with no behaviour attached.
 */
package advertising.config

enum class SdkVersionSource {
    SHIPPED,
    CLEAR_CACHE
}
