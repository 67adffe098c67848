/*
 * Routes push payloads to the consent privacy screen and exposes shared event pairs. Both live in
 * a companion object, so every instance shares them.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import app.extensions.putPushPayload
import com.pritefen.ConsentPrivacyActivity
import com.pritefen.deeplink.PushPayload
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PushConsentRouter {
    companion object {
        /**
         * Has no replay or buffer, so collectors that start late miss earlier events.
         */
        private val mutableEvents = MutableSharedFlow<Pair<String, List<String>>>()
        val events: SharedFlow<Pair<String, List<String>>> = mutableEvents.asSharedFlow()

        fun createIntent(data: PushPayload, context: Context): Intent {
            val intent = Intent(context, ConsentPrivacyActivity::class.java)
            intent.putPushPayload(data)
            return intent
        }
    }
}
