/*
 * An event outcome is either one of the fixed types or an HTTP code whose fallback status defaults
 * to ErrorUnknown.
 */
package nl.garnolin.mcdpg.amalia.monitoring.generic

interface EventStatus {

    enum class Type : EventStatus {
        Ok,
        ErrorInternal,
        ErrorUnknown,
    }

    class HttpCode(
        val code: Int,
        val default: EventStatus = Type.ErrorUnknown,
    ) : EventStatus
}
