/*
 * Builds an Intent from an action and a URI behind an injectable class.
 */
package ads.banner

import android.content.Intent
import android.net.Uri

class IntentFactory {
    fun createIntent(action: String, uri: Uri): Intent = Intent(action, uri)
}
