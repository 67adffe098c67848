/*
 * Sealed set of three tracking events, each carrying an untyped parameter map keyed by string.
 */
package be.pellatix.tracking.base.model

sealed class TrackingEvent {
    data class PageView(val parameters: Map<String, Any>) : TrackingEvent()
    data class Structured(val parameters: Map<String, Any>) : TrackingEvent()

    data class Unstructured(val parameters: Map<String, Any>) : TrackingEvent()
}
