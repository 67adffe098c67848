/*
 * Holds the login screen's current state and the intent to start next, defaulting to INIT and no
 * intent.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Intent

data class ChromeTabViewState (
    val state: ChromeTabLoginState = ChromeTabLoginState.INIT,
    val launchIntent: Intent? = null
)
