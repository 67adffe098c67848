/*
 * Turns a Custom Tabs service binding into a cold flow of ChromeTabResult values. Each collection
 * binds to the browser's Custom Tabs service. Once it connects, it opens a session whose callback
 * reports tab visibility as Event values, and it builds a launch intent for the login URL, which
 * it sends as a ChromeTabIntent. Nothing is launched here: the collector receives the intent and
 * must start it itself. Ending the collection unbinds the service.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The same context resolves the color and both binds and unbinds the service connection, so
 * binding and unbinding always go through one instance.
 */
internal class ChromeTabFlow(
    private val context: Context,
    private val loginUrl: String,
    @ColorRes private val colorRes: Int
) {

    fun customTabsSessionFlow(): Flow<ChromeTabResult> {
        return callbackFlow<ChromeTabResult> {
            val chromeTabsCallback = object : CustomTabsCallback() {
                override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                    super.onNavigationEvent(navigationEvent, extras)
                    // Only shown and hidden map to real states, and a hidden tab is reported as
                    // closed; every other navigation event code becomes IGNORED.
                    val state = when (navigationEvent) {
                        CustomTabsCallback.TAB_SHOWN -> ChromeTabResult.ChromeTabState.TAB_SHOWN
                        CustomTabsCallback.TAB_HIDDEN -> ChromeTabResult.ChromeTabState.TAB_CLOSED
                        else -> ChromeTabResult.ChromeTabState.IGNORED
                    }
                    // trySend does not suspend, which suits this non-coroutine callback; if the
                    // channel is closed or cannot take the value, the event is dropped without
                    // notice.
                    trySend(ChromeTabResult.Event(state))
                }
            }

            val chromeTabServiceConnection = object : CustomTabsServiceConnection() {
                override fun onCustomTabsServiceConnected(
                    name: ComponentName,
                    client: CustomTabsClient
                ) {
                    val customTabsSession = client.newSession(
                        chromeTabsCallback
                    )
                    client.warmup(0L)
                    // The color resource is resolved only at connection time and is used for both
                    // the toolbar and the navigation bar.
                    val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(context, colorRes))
                        .setNavigationBarColor(ContextCompat.getColor(context, colorRes))
                        .build()

                    val customTabsIntent = CustomTabsIntent.Builder(customTabsSession)
                        .setShowTitle(true)
                        .setDefaultColorSchemeParams(colorSchemeParams)
                        .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                        .build()

                    val intent = customTabsIntent.intent.apply {
                        data = Uri.parse(loginUrl)
                        // Assigning flags replaces any flags the builder put on the intent rather
                        // than adding to them.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }

                    // The intent is emitted only when newSession returned a session; otherwise the
                    // collector gets no intent and keeps waiting.
                    if (customTabsSession != null) {
                        trySend(ChromeTabResult.ChromeTabIntent(intent))
                    }
                }

                override fun onServiceDisconnected(name: ComponentName) {}
            }

            val packageName = CustomTabsClient.getPackageName(context, null)

            CustomTabsClient.bindCustomTabsService(
                context,
                packageName,
                chromeTabServiceConnection
            )

            // Suspends until the collector cancels, so the binding lives exactly as long as the
            // collection.
            awaitClose {
                context.unbindService(chromeTabServiceConnection)
            }
        }
    }
}
