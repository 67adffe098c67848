/*
 * Null-coalescing helper: it yields the receiver if that is non-null, else the alternative, which
 * may itself be null.
 */
package app.util2

object Coalescer {
    @JvmStatic
    fun <T : Any> T?.coalesce(alternative: T?): T? {
        return if (this == null) alternative else this
    }
}
