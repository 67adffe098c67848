/*
 * Time-window checks on epoch-millisecond timestamps; a null timestamp always counts as expired.
 */
package app.extensions

fun Long?.isNotExpired(duration: Long?): Boolean {
    if (this == null) {
        return false
    }
    return this + (duration ?: 0) > System.currentTimeMillis()
}

fun Long?.isWithinOneDay(): Boolean {
    return isNotExpired(24 * 3600 * 1000L)
}
