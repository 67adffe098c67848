/*
 * Binds to the device's Custom Tabs service and returns a cold flow that sends a login launch
 * intent and then tab visibility events. Each collection makes its own connection. On connect, the
 * code creates a session with the navigation callback, warms up the browser, and builds the
 * intent. Cancelling the collector unbinds that connection.
 */
package auth.oidc

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ChromeTabLifecycleListener(private val context: Context, private val loginUrl: String) {
    fun customTabsSessionFlow(): Flow<ChromeTabEvent> = callbackFlow<ChromeTabEvent> {
        val navigationCallback = object : CustomTabsCallback() {
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                super.onNavigationEvent(navigationEvent, extras)
                // Any other navigation code, such as page load events, is sent as IGNORED instead
                // of being dropped, so collectors must filter it out.
                val event = when (navigationEvent) {
                    CustomTabsCallback.TAB_SHOWN -> ChromeTabEvent.TabEventType.TAB_SHOWN
                    CustomTabsCallback.TAB_HIDDEN -> ChromeTabEvent.TabEventType.TAB_CLOSED
                    else -> ChromeTabEvent.TabEventType.IGNORED
                }
                // trySend does not suspend inside the callback, and its result is ignored, so an
                // event is lost if the channel is already closed.
                trySend(ChromeTabEvent.Event(event))
            }
        }
        val connection: CustomTabsServiceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                val session = client.newSession(navigationCallback)
                client.warmup(0L)
                val builder = CustomTabsIntent.Builder(session)
                builder.setShowTitle(true)
                val customTabsIntent = builder.build()
                customTabsIntent.intent.data = Uri.parse(loginUrl)
                // Plain assignment replaces every flag the builder had set on the intent.
                customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Only hand out the intent when a session could be created
                if(session != null){
                    trySend(ChromeTabEvent.ChromeTabIntent(customTabsIntent.intent))
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        val packageName = CustomTabsClient.getPackageName(context, null)
        // Binding must come before awaitClose, which suspends the producer until the collector
        // cancels and then unbinds this same connection.
        CustomTabsClient.bindCustomTabsService(context, packageName, connection)
        awaitClose { context.unbindService(connection) }
    }
}
