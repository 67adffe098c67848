/*
 * stripHtml renders HTML to plain text using the fromHtml overload suited to the API level;
 * localeFor returns "fr" for one exact value, else "nl".
 */
package text

import android.os.Build
import android.text.Html

fun String.stripHtml(): String {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        Html.fromHtml(this).toString()
    } else {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
    }
}

fun String.localeFor(): String {
    return if(this == "7s7") "fr" else "nl"
}
