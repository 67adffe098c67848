/*
 * Returns a new java.util.Timer on every call, so no timer is shared.
 */
package app.factory

import java.util.Timer

internal object TimerFactory {
    fun newTimer(): Timer {
        return Timer()
    }
}
