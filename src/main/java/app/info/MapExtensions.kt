/*
 * Typed lookups on a map of untyped values. Each returns the caller's default when the key is
 * missing or the value is not usable.
 */
package app.info

/**
 * Only Double or parsable String values count, so an Int 5 or the string "abc" gives the default.
 */
internal fun Map<String, Any?>.optDouble(key: String, default: Double?): Double? =
    when (val value = this[key]) {
        is Double -> value
        is String -> value.toDoubleOrNull() ?: default
        else -> default
    }


/**
 * A non-null value that is not a String fails the cast and throws. With ignoreEmpty, "" also gives
 * the default.
 */
internal fun Map<String, Any?>.optString(key: String, default: String?, ignoreEmpty: Boolean = false): String? =
    (this[key] as String?).takeIf { it != null && (!ignoreEmpty || it.isNotEmpty()) } ?: default

internal fun Map<String, Any?>.getString(key: String, default: String, ignoreEmpty: Boolean = false): String =
    (this[key] as String?).takeIf { it != null && (!ignoreEmpty || it.isNotEmpty()) } ?: default
