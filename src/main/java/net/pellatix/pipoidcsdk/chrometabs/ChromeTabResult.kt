/*
 * Messages emitted by ChromeTabFlow: either a launch intent ready to start, or a tab visibility
 * state.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Intent

sealed class ChromeTabResult {
    data class ChromeTabIntent(val intent: Intent) : ChromeTabResult()
    data class Event(val event: ChromeTabState) : ChromeTabResult()

    enum class ChromeTabState {
        TAB_SHOWN,
        TAB_CLOSED,
        IGNORED
    }
}
