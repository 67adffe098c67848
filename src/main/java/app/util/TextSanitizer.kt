/*
 * Turns nullable HTML into text with stripHtml, giving "" for null.
 */
package app.util

import text.stripHtml

class TextSanitizer {

    fun sanitize(html: String?): String {
        return html?.stripHtml() ?: ""
    }
}
