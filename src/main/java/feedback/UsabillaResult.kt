/*
 * Defines the result variants a feedback flow emits: a loaded form fragment, a wrapped error, or a
 * typed event.
 */
package feedback

import androidx.fragment.app.Fragment

sealed class UsabillaResult {
    data class UsabillaFormLoaded(val fragment: Fragment) : UsabillaResult()
    data class UsabillaError(val throwable: Throwable) : UsabillaResult()
    data class UsabillaEvent(val event: EventType) : UsabillaResult()

    enum class EventType {
        CLOSE_FORM
    }
}
