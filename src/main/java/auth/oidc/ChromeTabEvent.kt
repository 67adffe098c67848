/*
 * Sealed result of the Custom Tab flow: either the launch intent or a tab visibility event.
 */
package auth.oidc

import android.content.Intent

sealed class ChromeTabEvent {
    data class ChromeTabIntent(val intent: Intent) : ChromeTabEvent()
    data class Event(val event : TabEventType) : ChromeTabEvent()

    enum class TabEventType {
        TAB_SHOWN,
        TAB_CLOSED,
        IGNORED
    }
}
