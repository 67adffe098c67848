/*
 * Wraps Facebook's callback-based deferred app link lookup in a Flow that emits the link's target
 * Uri, and only starts the lookup when analytics consent is given.
 */
package deeplink

import android.app.Activity
import android.net.Uri
import app.privacy.ConsentManager2
import com.facebook.applinks.AppLinkData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FacebookDeepLinkSource {
    fun facebookDeferredDeepLinkFlow(activity: Activity): Flow<Uri> = callbackFlow {
        if (ConsentManager2.hasAnalyticsConsent()) {
            AppLinkData.fetchDeferredAppLinkData(activity) { deferredAppLinkData ->
                forwardTargetUri(deferredAppLinkData)
            }
        }

        // Keeps the flow open until the collector cancels; without consent it stays open and emits
        // nothing.
        awaitClose()
    }

    /**
     * A null link or missing target URI returns early and emits nothing.
     */
    private fun ProducerScope<Uri>.forwardTargetUri(appLinkData: AppLinkData?) {
        val uri = appLinkData?.targetUri ?: return

        // The callback may run after collection has ended, so the send is skipped once the channel
        // is closed.
        if (!isClosedForSend) {
            trySend(uri)
        }
    }
}
