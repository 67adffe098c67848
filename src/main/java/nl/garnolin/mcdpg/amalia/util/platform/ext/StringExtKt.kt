/*
 * Parses the string into a Uri, returning null if parsing throws.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.net.Uri

fun String.toUri(): Uri? {
    return try {
        Uri.parse(this)
    } catch (exception: Exception) {
        null
    }
}
