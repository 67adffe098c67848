/*
 * Builds a plain-text share intent with ShareCompat, wraps it in a system chooser and starts it
 * from the given context, with the subject optional.
 */
package nl.garnolin.mcdpg.amalia.util.platform.intentrouter

import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat

class ShareIntentRouter {

    fun share(context: Context, text: String, subject: String? = null) {
        val shareIntent: Intent = ShareCompat.IntentBuilder(context)
            .setSubject(subject)
            .setText(text)
            .setType(SHARE_MIMETYPE)
            .createChooserIntent()

        context.startActivity(shareIntent)
    }

    companion object {
        private const val SHARE_MIMETYPE = "text/plain"
    }
}
