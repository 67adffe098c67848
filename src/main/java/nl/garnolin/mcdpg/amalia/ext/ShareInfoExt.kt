/*
 * Builds a chooser Intent that shares a plain-text message, with the title as the subject and the
 * text "title url".
 */
package nl.garnolin.mcdpg.amalia.ext

import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat
import nl.garnolin.mcdpg.amalia.model.ShareInfo

fun ShareInfo.toIntent(launchingContext: Context): Intent {
    val sendIntentBuilder = ShareCompat.IntentBuilder(launchingContext)
        .setSubject(title)
        .setText("$title $url")
        .setType("text/plain")

    return sendIntentBuilder.createChooserIntent()
}
